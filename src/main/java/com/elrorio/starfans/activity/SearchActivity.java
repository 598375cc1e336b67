package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.base.recyclerView.AdapterGridLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.utils.InputMethodUtil;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.StarsAdapter;
import com.elrorio.starfans.bean.StarBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.request.StarsRequest;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * 搜索: lists the stars whose name matches the typed text; empty text searches nothing.
 */
public class SearchActivity extends BaseActivity {
    private EditText searchEdit;
    private RecyclerView recyclerView;
    private StarsAdapter adapter;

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
        recyclerView = findViewById(R.id.rv_result);
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
        adapter = new StarsAdapter();
        recyclerView.setLayoutManager(new AdapterGridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener() {
        searchEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            String name = searchEdit.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                InputMethodUtil.hideSoftInput(searchEdit);
                search(name);
            }
            return true;
        });
    }

    @Override
    protected void onRequestData() {
    }

    private void search(String name) {
        new StarsRequest(name, 1).execute(new RequestCallback<BaseApiListBean<StarBean>>() {
            @Override
            public void onSuccess(int code, BaseApiListBean<StarBean> data) {
                adapter.setEmptyView(R.layout.layout_empty);
                adapter.setList(data.getList());
            }

            @Override
            public void onError(int code, String msg) {
                adapter.setList(null);
                adapter.setEmptyView(code == -1002 ? R.layout.layout_error : R.layout.layout_empty);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
