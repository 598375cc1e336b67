/*
 * Shows one user's profile: avatar, display name, signature and fan count. onInitData reads the
 * "userId" extra, and onRequestData sends it to GetUserInfoRequest. On success the name also
 * becomes the toolbar title. Nothing is filled in until that response arrives.
 */
package com.elrorio.starfans.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.user.UserBean;
import com.elrorio.starfans.request.GetUserInfoRequest;
import com.elrorio.starfans.utils.ImgLoadUtil;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * A user's page: the user of the "userId" extra, from GetUserInfoRequest.
 */
public class UserDetailActivity extends BaseActivity {
    private TopNavigationView toolbar;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvSign;
    private TextView tvFans;
    private String userId;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void onFindView() {
        toolbar = findViewById(R.id.toolbar);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvSign = findViewById(R.id.tv_sign);
        tvFans = findViewById(R.id.tv_fans);
    }

    @Override
    protected boolean onInitData() {
        // A missing extra leaves this null, and it is passed to the request as is.
        userId = getIntent().getStringExtra("userId");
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
        new GetUserInfoRequest(userId).execute(new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean user) {
                // The base callback runs before any view is filled.
                super.onSuccess(code, user);
                // The nickname is preferred; when it is null or empty, the stage name is used in
                // both the title and the name view.
                String name = TextUtils.isEmpty(user.getNickname()) ? user.getStage_name() : user.getNickname();
                toolbar.setTitle(name);
                tvName.setText(name);
                tvSign.setText(user.getSign());
                // The fan count is joined to the suffix as text, so a count of 12 shows as
                // "12个粉丝".
                tvFans.setText(user.getFans() + "个粉丝");
                ImgLoadUtil.loadIntoView(ivAvatar, user.getAvatar(), true);
            }
        });
    }

    /**
     * The toolbar's back button.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
