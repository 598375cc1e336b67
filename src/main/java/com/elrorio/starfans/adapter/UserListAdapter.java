/*
 * Binds UserBean rows for a user list with a follow button. The constructor registers the avatar,
 * name and follow button as child click views, so the adapter's child click listener can tell
 * which one was tapped.
 */
package com.elrorio.starfans.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.user.UserBean;
import com.elrorio.starfans.utils.ImgLoadUtil;

public class UserListAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public UserListAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.iv_head, R.id.tv_item, R.id.btn_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImgLoadUtil.loadIntoView(helper.getView(R.id.iv_head), item.getAvatar(), true);
        // Falls back to the stage name only when the nickname is null or empty.
        helper.setText(R.id.tv_item, TextUtils.isEmpty(item.getNickname()) ? item.getStage_name() : item.getNickname());
        helper.setText(R.id.tv_fans, item.getFans() + "个粉丝");
        // One is_follow flag drives text, background and colour together. A followed user gets
        // "已关注", the un-follow shape and gray text; any other user gets "关注", the follow shape and
        // black text.
        helper.setText(R.id.btn_follow, item.getIs_follow() ? "已关注" : "关注");
        helper.setBackgroundResource(R.id.btn_follow, item.getIs_follow() ? R.drawable.shape_un_follow_button : R.drawable.shape_follow_button);
        helper.setTextColor(R.id.btn_follow, item.getIs_follow() ? Color.GRAY : Color.BLACK);
        // The status image is hidden unless the user is a star.
        helper.setGone(R.id.statusImg, !item.isIs_star());
    }
}
