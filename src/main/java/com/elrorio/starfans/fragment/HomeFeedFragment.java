package com.elrorio.starfans.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.library.base.BaseFragment;
import com.elrorio.library.base.recyclerView.LinearLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.MyApplication;
import com.elrorio.starfans.R;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.event.ChangeStarEvent;
import com.elrorio.starfans.utils.ImgLoadUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A home channel: lists MyApplication.currentStar's feed from the channel's request (rows show the
 * text and the first picture) and loads it again when the star changes.
 */
public abstract class HomeFeedFragment extends BaseFragment {
    private RecyclerView recyclerView;
    protected BaseQuickAdapter<FeedBean, BaseViewHolder> adapter;

    protected abstract BaseApiRequest<BaseApiListBean<FeedBean>> createRequest(String starId);

    @Override
    public int onCreateView() {
        return R.layout.fragment_home_feed;
    }

    @Override
    protected void onCreateOnce() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFindView(View view) {
        recyclerView = view.findViewById(R.id.rv_feed);
    }

    @Override
    protected void onInitView(View view) {
        adapter = new BaseQuickAdapter<FeedBean, BaseViewHolder>(R.layout.item_feed) {
            @Override
            protected void convert(BaseViewHolder holder, FeedBean item) {
                holder.setText(R.id.tv_content, item.getContent());
                List<String> images = item.getImages();
                boolean hasImage = images != null && !images.isEmpty();
                holder.setGone(R.id.iv_picture, !hasImage);
                if (hasImage) {
                    ImgLoadUtil.loadIntoView(holder.getView(R.id.iv_picture), images.get(0), false);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener(View view) {
    }

    @Override
    protected void onRequestData(boolean isFirstLoad) {
        if (isFirstLoad) {
            loadFeed();
        }
    }

    private void loadFeed() {
        createRequest(MyApplication.currentStar.getId()).execute(new RequestCallback<BaseApiListBean<FeedBean>>() {
            @Override
            public void onSuccess(int code, BaseApiListBean<FeedBean> data) {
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

    /**
     * A page whose view is not made yet loads the new star when it is first shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeStar(ChangeStarEvent event) {
        if (adapter != null) {
            loadFeed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
