/*
 * Screen with phone and code fields whose one action is the bind request. onClick sends both
 * texts; success marks the user as bound in SimpleUser, shows a toast and closes the screen, and a
 * failure shows the error message as a toast. The base screen's data, view, listener and request
 * steps do nothing here.
 */
package com.elrorio.starfans.activity;

import android.view.View;
import android.widget.EditText;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.utils.UIToast;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.user.SimpleUser;
import com.elrorio.starfans.request.BindPhoneRequest;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * 绑定手机: binds a phone number with its code; once bound the user may publish.
 */
public class BindPhoneActivity extends BaseActivity {
    private EditText phoneEdit;
    private EditText codeEdit;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onFindView() {
        TopNavigationView toolbar = findViewById(R.id.toolbar);
        toolbar.leftBtn().setOnClickListener(view -> onBackPressed());
        toolbar.setTitle("绑定手机");
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_code);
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
    }

    @Override
    protected void onRequestData() {
    }

    /**
     * The bind button (android:onClick in the layout).
     */
    @Override
    public void onClick(View view) {
        // No local check is made: empty or spaced text is sent exactly as typed.
        BindPhoneRequest request = new BindPhoneRequest(phoneEdit.getText().toString(), codeEdit.getText().toString());
        request.execute(new RequestCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data) {
                // The flag is set only in onSuccess, that is, when the server answered errno 0.
                SimpleUser.setBindPhone(true);
                UIToast.show(context, "绑定成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // msg is the server's errmsg, or a local text for a network or parse failure.
                UIToast.show(context, msg);
            }
        });
    }
}
