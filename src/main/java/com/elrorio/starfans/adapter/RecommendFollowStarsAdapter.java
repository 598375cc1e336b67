/*
 * Keeps the chosen users in a set that convert reads to show or hide each cell's mark. select
 * toggles membership and rebinds only that cell. The name shown is the stage name, or the nickname
 * when the stage name is empty.
 */
package com.elrorio.starfans.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.user.UserBean;
import com.elrorio.starfans.utils.ImgLoadUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Grid cells of recommended stars; a chosen cell shows a mark.
 */
public class RecommendFollowStarsAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    /**
     * UserBean defines no equals or hashCode, so membership is by object identity: new bean
     * objects for the same user start unmarked.
     */
    private final Set<UserBean> selected = new HashSet<>();

    public RecommendFollowStarsAdapter() {
        super(R.layout.item_recommend_star);
    }

    /**
     * Marks the cell at position, or unmarks it when it is marked.
     */
    public void select(int position) {
        UserBean userBean = getItem(position);
        // remove returns false when the user was not marked, so one call both tests and toggles.
        if (!selected.remove(userBean)) {
            selected.add(userBean);
        }
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImgLoadUtil.loadIntoView(helper.getView(R.id.iv_avatar), item.getAvatar(), true);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getStage_name()) ? item.getNickname() : item.getStage_name());
        // setGone with true hides the mark for users not in the set.
        helper.setGone(R.id.tv_mark, !selected.contains(item));
    }
}
