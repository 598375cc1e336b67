/*
 * Shows a vertical list of users in one of three modes chosen by type: followed users, followed
 * stars, or fans of uid. Type 2 loads through GetUserFansRequest and every other type through
 * GetFollowUserRequest; both replace the list on success, and fall back to an error or empty view.
 * Tapping a row's avatar or name opens a star or user detail screen, and any other child click
 * toggles follow for that row through doFollow. In picker mode, started for a result, a row click
 * returns the tapped UserBean to the caller.
 */
package com.elrorio.starfans.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.base.recyclerView.LinearLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.UserListAdapter;
import com.elrorio.starfans.bean.api.FollowUserListBean;
import com.elrorio.starfans.bean.user.UserBean;
import com.elrorio.starfans.request.FollowRequest;
import com.elrorio.starfans.request.GetFollowUserRequest;
import com.elrorio.starfans.request.GetUserFansRequest;
import com.elrorio.starfans.request.UnFollowRequest;
import com.elrorio.starfans.view.LoadingAnimView;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * 关注的用户列表
 */
public class FollowUserActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private UserListAdapter adapter;
    private int type; //0 我关注的用户 1 我关注的明星 2 我的粉丝
    private String uid;
    private TopNavigationView topNavigationView;

    /**
     * Opens the list for the given mode and user ID.
     */
    public static void start(Context context, int type, String uid) {
        Intent intent = new Intent(context, FollowUserActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    //选择明星时跳转
    public static void start(Fragment fragment, int requestCode) {
        // Picker mode is always type 1 and passes no uid, so uid is null in onInitData.
        Intent intent = new Intent(fragment.requireContext(), FollowUserActivity.class);
        intent.putExtra("isResult", true);
        intent.putExtra("type", 1);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_follow;
    }

    @Override
    protected void onFindView() {
        recyclerView = findViewById(R.id.recycle_view);
        topNavigationView = findViewById(R.id.title);
    }

    @Override
    protected boolean onInitData() {
        // A missing type falls back to 0, the followed-users mode.
        type = getIntent().getIntExtra("type", 0);
        uid = getIntent().getStringExtra("uid");
        return true;
    }

    @Override
    protected void onInitView() {

        adapter = new UserListAdapter(R.layout.item_follow_user);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Types other than 0 and 1 get the fans title through the default branch, but only type 2
        // loads fans; type 5, for example, shows the fans title while loading through
        // GetFollowUserRequest.
        switch (type) {
            case 0:
                topNavigationView.setTitle("Wo关注的人");
                break;
            case 1:
                topNavigationView.setTitle("Wo关注的明星");
                break;
            default:
            case 2:
                topNavigationView.setTitle("Wo的粉丝");
                break;
        }
        // A loading animation serves as the empty view until onError swaps it for an error or
        // empty layout.
        adapter.setEmptyView(new LoadingAnimView(context));
        if (getIntent().getBooleanExtra("isResult", false)) {
            //选择明星专用
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // If the tapped item is not a UserBean, the screen still closes, but no result
                    // is set.
                    Object item = adapter.getData().get(position);
                    if (item instanceof UserBean) {
                        Intent intent = new Intent();
                        intent.putExtra("result", (UserBean) item);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                }
            });

        }

    }

    @Override
    protected void onSetListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The avatar and name open a detail screen, a star detail when the user is a star.
            // Every other child view with a click registered in the adapter toggles follow.
            if (view.getId() == R.id.iv_head || view.getId() == R.id.tv_item) {
                UserBean userBean = (UserBean) adapter.getData().get(position);
                if (userBean.isIs_star()) {
                    ActorDetailsNewActivity.start(context, userBean.getUid());
                } else {
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("userId", userBean.getUid());
                    startActivity(intent);
                }

            } else {
                doFollow(position);
            }
        });
    }

    @Override
    protected void onRequestData() {
        // Loads with an empty search name; nothing here passes another name.
        getData("");
    }


    @Override
    public void onClick(View view) {
        finish();
    }


    private void getData(String searchName) {

        if (type == 2) {
            //我的粉丝
            GetUserFansRequest getUserFansRequest = new GetUserFansRequest(0, uid);
            getUserFansRequest.execute(new RequestCallback<FollowUserListBean>() {
                @Override
                public void onSuccess(int code, FollowUserListBean followUserListBean) {
                    super.onSuccess(code, followUserListBean);
                    adapter.getData().clear();

                    // An empty list sets the empty layout by calling onError directly with code 1,
                    // then still adds the empty list, so the adapter ends up empty.
                    if (followUserListBean.getList().size() == 0) {
                        onError(1, "");
                    }
                    adapter.addData(followUserListBean.getList());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // Code -1002 selects the error layout and every other code selects the empty
                    // layout.
                    if (code == -1002) {
                        adapter.setEmptyView(R.layout.layout_error);
                    } else {
                        adapter.setEmptyView(R.layout.layout_empty);
                    }
                }
            });

        } else {
            GetFollowUserRequest getFollowUserRequest = new GetFollowUserRequest(0, type, uid, searchName);
            getFollowUserRequest.execute(new RequestCallback<FollowUserListBean>() {
                @Override
                public void onSuccess(int code, FollowUserListBean followUserListBean) {
                    super.onSuccess(code, followUserListBean);
                    // Clears and re-adds, so each load fully replaces the shown list.
                    adapter.getData().clear();
                    // Same empty-list fallback as the fans branch.
                    if (followUserListBean.getList().size() == 0) {
                        onError(1, "");
                    }
                    adapter.addData(followUserListBean.getList());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (code == -1002) {
                        adapter.setEmptyView(R.layout.layout_error);
                    } else {
                        adapter.setEmptyView(R.layout.layout_empty);
                    }
                }
            });
        }
    }

    private void doFollow(int position) {
        // Whether to follow or unfollow is decided by the row's current flag, which flips only
        // after the server call succeeds.
        UserBean userBean = adapter.getData().get(position);
        if (userBean.isIs_follow()) {
            //取关
            UnFollowRequest unFollowRequest = new UnFollowRequest(userBean.getUid());
            unFollowRequest.execute(new RequestCallback() {
                @Override
                public void onSuccess(int code, Object data) {
                    super.onSuccess(code, data);
                    // Marks every row whose uid equals the tapped row's uid. The position is read
                    // again when the callback runs, so it assumes the list was not reloaded in
                    // between.
                    for (UserBean userBean : adapter.getData()) {
                        if (userBean != null && userBean.getUid().equals(adapter.getData().get(position).getUid())) {
                            userBean.setIs_follow(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            //关注
            FollowRequest followRequest = new FollowRequest(userBean.getUid());
            followRequest.execute(new RequestCallback() {
                @Override
                public void onSuccess(int code, Object data) {
                    super.onSuccess(code, data);
                    // Same uid match as the unfollow branch, setting the flag to true.
                    for (UserBean userBean : adapter.getData()) {
                        if (userBean != null && userBean.getUid().equals(adapter.getData().get(position).getUid())) {
                            userBean.setIs_follow(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
