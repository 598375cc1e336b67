/*
 * Reuses HomeFeedFragment's list with type "2" requests and a layout that adds a player container
 * above it. Tapping a row shows the container and has the shared player play that row's video_url
 * in it.
 */
package com.elrorio.starfans.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.elrorio.starfans.R;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.request.GetHomeListRequest;
import com.elrorio.starfans.view.HomePageVideoPlayerView;

/**
 * 视频: the current star's feed of type 2, videos; a tapped row's video plays in the player above
 * the list.
 */
public class HomeVideoFragment extends HomeFeedFragment {
    private FrameLayout playerContainer;

    @Override
    public int onCreateView() {
        // This layout must still hold rv_feed, which the superclass looks up, as well as
        // fl_player.
        return R.layout.fragment_home_video;
    }

    @Override
    protected BaseApiRequest<BaseApiListBean<FeedBean>> createRequest(String starId) {
        return new GetHomeListRequest(starId, "2");
    }

    @Override
    protected void onFindView(View view) {
        // Keeps the superclass lookup of the list, without which onInitView would have no
        // RecyclerView.
        super.onFindView(view);
        playerContainer = view.findViewById(R.id.fl_player);
    }

    @Override
    protected void onSetListener(View view) {
        // Uses adapter, so onInitView must already have built it.
        adapter.setOnItemClickListener((a, itemView, position) -> {
            playerContainer.setVisibility(View.VISIBLE);
            HomePageVideoPlayerView.getInstance().play(playerContainer, adapter.getData().get(position).getVideo_url());
        });
    }
}
