/*
 * Binds TicketBean rows into layout_item_ticket for a list that pages in more items through
 * LoadMoreModule. For each row, convert marks the whole ticket selected from isSelect and resets
 * the text colours. It then styles the status tag by the sale code and fills in the title, seat,
 * place with start time, and price.
 */
package com.elrorio.starfans.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.library.utils.TimeUtils;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.api.TicketBean;

/**
 * des：需要加载更多的适配器
 */
public class TicketListAdapter extends BaseQuickAdapter<TicketBean, BaseViewHolder> implements LoadMoreModule {

    public TicketListAdapter() {
        super(R.layout.layout_item_ticket);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketBean item) {
        if (item.isSelect()) {
            helper.getView(R.id.ticket_layout).setSelected(true);
        } else {
            helper.getView(R.id.ticket_layout).setSelected(false);
        }
        // The layout's own colours, which the on-sale tag and the sold state write over below.
        helper.setTextColor(R.id.item_ticket_tag, Color.parseColor("#333333"));
        helper.setTextColor(R.id.show_name_view, Color.parseColor("#333333"));
        helper.setTextColor(R.id.seat_location_view, Color.parseColor("#666666"));
        helper.setTextColor(R.id.show_detail_view, Color.parseColor("#666666"));
        helper.setTextColor(R.id.ticket_price_view, Color.parseColor("#FF4081"));
        // Holders are recycled, so colours and selection carry over from the row shown before.
        // That is why the colours are reset above and each branch sets the tag's selected state. A
        // sale value other than "0", "1" or "2" leaves the tag's text and selection as the
        // previous row left them.
        if (TextUtils.equals(item.getSale(), "1")) {
            helper.getView(R.id.item_ticket_tag).setSelected(false);
            helper.setText(R.id.item_ticket_tag, "锁定");
        } else if (TextUtils.equals(item.getSale(), "0")) {
            helper.setText(R.id.item_ticket_tag, "在售");
            helper.getView(R.id.item_ticket_tag).setSelected(true);
            helper.setTextColor(R.id.item_ticket_tag, Color.WHITE);
        } else if (TextUtils.equals(item.getSale(), "2")) {
            helper.getView(R.id.item_ticket_tag).setSelected(false);
            helper.setText(R.id.item_ticket_tag, "已售");
            helper.setTextColor(R.id.item_ticket_tag, Color.parseColor("#26000000"));
            helper.setTextColor(R.id.show_name_view, Color.parseColor("#26000000"));
            helper.setTextColor(R.id.seat_location_view, Color.parseColor("#26000000"));
            helper.setTextColor(R.id.show_detail_view, Color.parseColor("#26000000"));
            helper.setTextColor(R.id.ticket_price_view, Color.parseColor("#26000000"));
        }
        helper.setText(R.id.show_name_view, item.getTitle());
        helper.setText(R.id.seat_location_view, item.getSite());
        // The start time is multiplied by 1000L before formatting, so 90 becomes 90000. The long
        // literal widens an int start time before the multiply, so the product cannot overflow.
        helper.setText(R.id.show_detail_view, item.getLocation() + "  " + TimeUtils.format(item.getStarttime() * 1000L));
        helper.setText(R.id.ticket_price_view, item.getPrice());
    }
}
