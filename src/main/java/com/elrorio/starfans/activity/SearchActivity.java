/*
 * Search entry screen for a star name. The only trigger is the keyboard's search action on the
 * name field: it hides the keyboard, opens StarSearchActivity with the text, and finishes this
 * screen.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.utils.InputMethodUtil;
import com.elrorio.starfans.R;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * 搜索: a typed star name opens StarSearchActivity with the stars found and closes this screen;
 * empty text searches nothing.
 */
public class SearchActivity extends BaseActivity {
    private EditText searchEdit;

    public static void jumpSearch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void onFindView() {
        TopNavigationView toolbar = findViewById(R.id.toolbar);
        toolbar.leftBtn().setOnClickListener(view -> onBackPressed());
        toolbar.setTitle("搜索");
        searchEdit = findViewById(R.id.edit_name);
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onSetListener() {
        searchEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Returning false for other actions leaves them to the default editor handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            String name = searchEdit.getText().toString();
            // Only the exact empty string is refused, and the text is not trimmed, so spaces are
            // passed on as typed.
            if (!TextUtils.isEmpty(name)) {
                InputMethodUtil.hideSoftInput(searchEdit);
                StarSearchActivity.start(this, name);
                // Finishing here means back from the results skips this screen.
                finish();
            }
            // The search action is consumed even when the text is empty, so nothing else handles
            // it.
            return true;
        });
    }

    @Override
    protected void onRequestData() {
    }

    @Override
    public void onClick(View view) {
    }
}
