/*
 * Lists feed rows for the current star through a request each subclass supplies, and reloads that
 * list on EventBus events. onInitView builds the adapter and binds it to rv_feed, and
 * onRequestData runs the first load. Later loads come from onChangeStar and onPublished, which
 * skip until the adapter exists. Every load goes through loadFeed, which replaces all rows on
 * success and clears them on error. The fragment is registered on the default EventBus from
 * onCreateOnce until onDestroy.
 */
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
import com.elrorio.starfans.activity.ImageDetailActivity;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.ImageBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.bean.event.IndexSelectBean;
import com.elrorio.starfans.event.ChangeStarEvent;
import com.elrorio.starfans.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A home channel: lists MyApplication.currentStar's feed from the channel's request (rows show the
 * text and the first picture, which opens the feed's pictures in ImageDetailActivity) and loads
 * it again when the star changes or something was published.
 */
public abstract class HomeFeedFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Protected so subclasses can add listeners to the same rows. It is null until onInitView
     * runs, which the event handlers check.
     */
    protected BaseQuickAdapter<FeedBean, BaseViewHolder> adapter;

    /**
     * Called anew for every load with the current star's id, so each load sends a fresh request
     * for the star chosen at that moment.
     */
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
                // Hides the picture when the list is null or empty, so the row shows only the
                // text; a reused row gets the picture shown again when its next item has pictures.
                holder.setGone(R.id.iv_picture, !hasImage);
                if (hasImage) {
                    // Only the first url is shown in the row; circle is false, so the picture
                    // keeps its own shape.
                    ImgLoadUtil.loadIntoView(holder.getView(R.id.iv_picture), images.get(0), false);
                }
            }
        };
        // The click below fires only for this view, and a gone view takes no taps, so a tapped row
        // always has at least one picture.
        adapter.addChildClickViewIds(R.id.iv_picture);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            FeedBean feed = adapter.getData().get(position);
            ArrayList<ImageBean> images = new ArrayList<>();
            // Wraps every url of the feed in its own ImageBean, not just the first one shown in
            // the row.
            for (String url : feed.getImages()) {
                images.add(new ImageBean(url));
            }
            ImageDetailActivity.jump(context, images, 0, true, feed.getId());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener(View view) {
    }

    @Override
    protected void onRequestData(boolean isFirstLoad) {
        // Later shows don't reload; fresh data then comes only from the event handlers below.
        if (isFirstLoad) {
            loadFeed();
        }
    }

    private void loadFeed() {
        // Reads MyApplication.currentStar at call time, so it must be set before any load.
        createRequest(MyApplication.currentStar.getId()).execute(new RequestCallback<BaseApiListBean<FeedBean>>() {
            @Override
            public void onSuccess(int code, BaseApiListBean<FeedBean> data) {
                // Set before the rows so an empty reply shows the empty layout rather than an
                // error layout left from an earlier failure.
                adapter.setEmptyView(R.layout.layout_empty);
                adapter.setList(data.getList());
            }

            @Override
            public void onError(int code, String msg) {
                // Clears the old rows so an earlier star's list is not left behind the error; code
                // -1002 picks the error layout, any other code the empty one.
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

    /**
     * A publish (PublishPostActivity, PublishTicketActivity) loads the list again, so the new
     * entry is listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublished(IndexSelectBean bean) {
        if (adapter != null) {
            loadFeed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateOnce, so the destroyed fragment no longer gets
        // events.
        EventBus.getDefault().unregister(this);
    }
}
