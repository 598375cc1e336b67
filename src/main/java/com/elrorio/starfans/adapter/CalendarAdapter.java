package com.elrorio.starfans.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.CalendarBean;

import java.util.Calendar;

/**
 * Day cells of CalendarFragment: the day of month, or a blank for time 0. The cell at the chosen
 * position (-1: none) is shown selected.
 */
public class CalendarAdapter extends BaseQuickAdapter<CalendarBean, BaseViewHolder> {
    private int position = -1;
    private final Calendar calendar = Calendar.getInstance();

    public CalendarAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarBean item) {
        String day = "";
        if (item.getTime() != 0) {
            calendar.setTimeInMillis(item.getTime());
            day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        }
        helper.setText(R.id.tv_day, day);
        helper.getView(R.id.tv_day).setSelected(helper.getLayoutPosition() == position);
    }
}
