/*
 * Shows the overall star ranking in rv_rank. onInitView binds an adapter whose rows show place,
 * stage name, score and a round avatar. onRequestData fetches the list on the first show only, and
 * nothing else starts a load.
 */
package com.elrorio.starfans.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.library.base.BaseFragment;
import com.elrorio.library.base.recyclerView.LinearLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.api.RankListBean;
import com.elrorio.starfans.request.GetRankListRequest;
import com.elrorio.starfans.utils.ImgLoadUtil;

/**
 * 榜单: the ranked stars with their place and score.
 */
public class RankingIndexFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<RankListBean.RankUser, BaseViewHolder> adapter;

    @Override
    public int onCreateView() {
        return R.layout.fragment_ranking;
    }

    /**
     * No EventBus registration, so unlike the home channels this list does not follow star changes
     * or publishes.
     */
    @Override
    protected void onCreateOnce() {
    }

    @Override
    protected void onFindView(View view) {
        recyclerView = view.findViewById(R.id.rv_rank);
    }

    @Override
    protected void onInitView(View view) {
        adapter = new BaseQuickAdapter<RankListBean.RankUser, BaseViewHolder>(R.layout.item_rank) {
            @Override
            protected void convert(BaseViewHolder holder, RankListBean.RankUser item) {
                // The place comes from the row's index in the adapter, not from the data: the
                // first item shows "1", the tenth "10", so the server's order is the ranking.
                holder.setText(R.id.tv_rank, String.valueOf(getItemPosition(item) + 1));
                holder.setText(R.id.tv_name, item.getStage_name());
                holder.setText(R.id.tv_score, String.valueOf(item.getScore()));
                // circle is true, so the avatar is cropped round.
                ImgLoadUtil.loadIntoView(holder.getView(R.id.iv_avatar), item.getAvatar(), true);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener(View view) {
    }

    /**
     * Category 0 and type 0: the overall ranking.
     */
    @Override
    protected void onRequestData(boolean isFirstLoad) {
        if (!isFirstLoad) {
            return;
        }
        new GetRankListRequest(0, 0).execute(new RequestCallback<RankListBean>() {
            @Override
            public void onSuccess(int code, RankListBean data) {
                // Set before the list so an empty reply shows the empty layout.
                adapter.setEmptyView(R.layout.layout_empty);
                adapter.setList(data.getList());
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike the home feed, this keeps any rows already shown; code -1002 picks the
                // error layout, any other code the empty one.
                adapter.setEmptyView(code == -1002 ? R.layout.layout_error : R.layout.layout_empty);
            }
        });
    }
}
