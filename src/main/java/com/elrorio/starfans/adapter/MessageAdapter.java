package com.elrorio.starfans.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.MessageBean;
import com.elrorio.starfans.utils.ImgLoadUtil;

/**
 * Message rows with a follow button on the sender. Type 1 rows (notices) are headed by their
 * title, the other types by the sender's name.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements LoadMoreModule {
    private static final int SHORT_LENGTH = 20;
    private int type = 1;

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.btn_follow);
    }

    public void setFragmentType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImgLoadUtil.loadIntoView(helper.getView(R.id.iv_avatar), item.getAvatar(), true);
        helper.setText(R.id.tv_name, type == 1 ? item.getTitle() : item.getNickname());
        // The row shows the content shortened; a tap on a type 1 row shows all of it.
        String content = item.getContent();
        helper.setText(R.id.content, content.length() > SHORT_LENGTH ? content.substring(0, SHORT_LENGTH) + "..." : content);
        helper.setText(R.id.btn_follow, item.getIs_follow() ? "已关注" : "关注");
        helper.setBackgroundResource(R.id.btn_follow, item.getIs_follow() ? R.drawable.shape_un_follow_button : R.drawable.shape_follow_button);
        helper.setTextColor(R.id.btn_follow, item.getIs_follow() ? Color.GRAY : Color.BLACK);
    }
}
