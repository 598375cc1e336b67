/*
 * Header of a chat screen, started either with a parcelled UserBean under "user" or with a star id
 * under "starId". onInitView shows the user's stage name, or the nickname, with the avatar.
 * Without a user it shows 全部 for an empty id, or a placeholder holding the id, and hides the
 * avatar. onRequestData then loads a non-empty star id as a user and redraws the header with name
 * and avatar. The back button finishes the screen.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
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
 * Chat with a tree-hole user ("user") or with a star's daily answers ("starId", "" for 全部).
 */
public class ChatActivity extends BaseActivity {

    private TopNavigationView topNavigationView;
    private ImageView avatarView;
    private TextView nameView;

    public static void start(Context context, UserBean user) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    public static void start(Context context, String starId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("starId", starId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onFindView() {
        topNavigationView = findViewById(R.id.toolbar);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
        // When both extras are present, the user extra wins over starId.
        UserBean user = getIntent().getParcelableExtra("user");
        if (user != null) {
            show(user);
        } else {
            String starId = getIntent().getStringExtra("starId");
            // TextUtils.isEmpty counts both null and "" as empty, so start(context, "") shows 全部.
            show(TextUtils.isEmpty(starId) ? "全部" : "明星 " + starId);
            avatarView.setVisibility(View.GONE);
        }
    }

    private void show(UserBean user) {
        // An empty or null stage name falls back to the nickname.
        show(TextUtils.isEmpty(user.getStage_name()) ? user.getNickname() : user.getStage_name());
        // Made visible again because the star path hides the avatar first.
        avatarView.setVisibility(View.VISIBLE);
        ImgLoadUtil.loadIntoView(avatarView, user.getAvatar(), true);
    }

    private void show(String name) {
        topNavigationView.setTitle(name);
        // For the name 全部, the line reads 与 全部 的对话.
        nameView.setText("与 " + name + " 的对话");
    }

    @Override
    protected void onSetListener() {
        topNavigationView.leftBtn().setOnClickListener(v -> finish());
    }

    @Override
    protected void onRequestData() {
        // A star's id is its user id: the star's name and avatar replace the id.
        String starId = getIntent().getStringExtra("starId");
        // Only a non-empty star id is looked up; the 全部 and user paths make no request.
        if (!TextUtils.isEmpty(starId)) {
            new GetUserInfoRequest(starId).execute(new RequestCallback<UserBean>() {
                @Override
                public void onSuccess(int code, UserBean user) {
                    // Only onSuccess is overridden, so a failed lookup leaves the placeholder
                    // title in place.
                    show(user);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
    }
}
