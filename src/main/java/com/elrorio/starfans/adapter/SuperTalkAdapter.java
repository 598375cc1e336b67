/*
 * Shows each SuperTalkBean's topic in tv_item. The row layout is whatever resource id the caller
 * passes in, so that layout must contain tv_item.
 */
package com.elrorio.starfans.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.api.SuperTalkBean;

public class SuperTalkAdapter extends BaseQuickAdapter<SuperTalkBean, BaseViewHolder> {


    public SuperTalkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperTalkBean item) {
        helper.setText(R.id.tv_item,item.getTopic());
    }
}
