/*
 * Shows recommended stars in a four-column grid and lets the user follow some of them before
 * leaving. `getNetData` loads the first group's users into `allUser` and the adapter. Taps toggle
 * users in `starList` and update the next button. `onClick` either follows the chosen uids as one
 * comma-joined string or sends a default follow when none are chosen, then closes. Adapter
 * positions index straight into `allUser`, so the two must hold the same list.
 */
package com.elrorio.starfans.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.base.recyclerView.AdapterGridLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.utils.UIUtils;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.RecommendFollowStarsAdapter;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.bean.api.StarsGroupBean;
import com.elrorio.starfans.bean.user.UserBean;
import com.elrorio.starfans.request.FollowDefaultRequest;
import com.elrorio.starfans.request.FollowRequest;
import com.elrorio.starfans.request.StarsGroupRequest;
import com.elrorio.starfans.view.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 推荐明星
 */

public class RecommendFollowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Users in tap order. Adding and removing here depends on `UserBean` equality.
     */
    private List<UserBean> starList = new ArrayList<>();

    private RecyclerView recyclerView;
    private TextView tvNext;
    private RecommendFollowStarsAdapter mRecommendFollowStarsAdapter;
    /**
     * Stays null until the first successful load. `onClick` skips the default follow while it is
     * null.
     */
    private List<UserBean> allUser;


    @Override
    protected void onFindView() {
        recyclerView = findViewById(R.id.recyclerView);
        tvNext = findViewById(R.id.nextTv);

    }

    @Override
    protected void onInitView() {
        mRecommendFollowStarsAdapter = new RecommendFollowStarsAdapter();
        // Four columns with 25dp item spacing converted to pixels.
        AdapterGridLayoutManager gridLayoutManager = new AdapterGridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        int margin = UIUtils.dp2px(25);
        recyclerView.addItemDecoration(new SpaceItemDecoration(margin));
        recyclerView.setAdapter(mRecommendFollowStarsAdapter);

    }


    @Override
    protected void onSetListener() {
        mRecommendFollowStarsAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRecommendFollowStarsAdapter.select(position);
            // This works only because the adapter was given this same list in `getNetData`.
            UserBean userBean = allUser.get(position);
            if(!starList.contains(userBean)){
                starList.add(userBean);
            }else{
                starList.remove(userBean);
            }

            // The button is enabled only while at least one star is chosen, and its label changes
            // with the state.
            if(starList.size() > 0){
                tvNext.setEnabled(true);
                tvNext.setText("开启团粉之旅");
            }else{
                tvNext.setEnabled(false);
                tvNext.setText("选择几个试试");
            }
        });
    }

    @Override
    protected void onRequestData() {
        getNetData();
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_recommend_follow;
    }


    @Override
    public void onClick(View v) {
        // The uids are joined with commas. For 12 and 34 this builds "12,34," and then drops the
        // last character to get "12,34".
        if(starList.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i<starList.size();i++){
                stringBuilder.append(starList.get(i).getUid());
                stringBuilder.append(",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);

            FollowRequest followRequest = new FollowRequest(stringBuilder.toString());
            // The response is not awaited: `finish` runs right after the request is started.
            followRequest.execute(new RequestCallback() {
                @Override
                public void onSuccess(int code, Object bean) {
                    super.onSuccess(code, bean);
                }
            });
        }else{
            // The default follow is sent only if the list was loaded.
            if(allUser != null){
                FollowDefaultRequest followRequest = new FollowDefaultRequest();
                followRequest.execute(new RequestCallback() {
                    @Override
                    public void onSuccess(int code, Object bean) {
                        super.onSuccess(code, bean);
                    }
                });
            }
        }
        // The screen closes on every tap, whichever request was sent.
        finish();
    }

    private void getNetData() {
        StarsGroupRequest mStarsGroupRequest = new StarsGroupRequest();
        mStarsGroupRequest.execute(new RequestCallback<BaseApiListBean<StarsGroupBean>>() {
            @Override
            public void onSuccess(int code, BaseApiListBean<StarsGroupBean> bean) {
                super.onSuccess(code, bean);
                // Only the first group's users are shown. A null or empty response closes the
                // screen.
                if(bean != null && bean.getList() != null && bean.getList().size() != 0){
                    allUser = bean.getList().get(0).getUser();
                    mRecommendFollowStarsAdapter.setNewInstance(allUser);
                }else{
                    finish();
                }
            }
        });
    }
}
