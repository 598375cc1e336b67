/*
 * Shows one month as a seven-column grid of day cells and reports the tapped day over EventBus.
 * newInstance stores a millisecond time in the arguments, and onCreateOnce turns it into the month
 * held in mCalendar. onRequestData then posts initData to the main thread, which fills the adapter
 * with 42 cells; cells from neighbouring months carry time 0. getCurrentData clears the
 * highlighted cell before returning the date that opened the fragment.
 */
package com.elrorio.starfans.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.library.base.BaseFragment;
import com.elrorio.library.base.recyclerView.GridLayoutManager;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.CalendarAdapter;
import com.elrorio.starfans.bean.CalendarBean;
import com.elrorio.starfans.bean.event.CalendarSelectEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CalendarFragment extends BaseFragment {

    private RecyclerView        recyclerView;
    private CalendarAdapter     adapter;
    /**
     * Month being shown. initData clones it, so walking across the grid never moves it. Without a
     * "time" argument it stays at the moment the fragment was created.
     */
    private Calendar            mCalendar   = Calendar.getInstance();
    private Date                currentData;

    public static CalendarFragment newInstance(long time) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets the adapter's selected position to -1 so no cell stays highlighted, then returns the
     * date passed in through newInstance, not the tapped one.
     */
    public Date getCurrentData() {
        if (adapter != null) {
            adapter.setPosition(-1);
            adapter.notifyDataSetChanged();
        }
        return currentData;
    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void onCreateOnce() {
        if (getArguments() != null) {
            long time = getArguments().getLong("time");
            currentData = new Date(time);
            mCalendar.setTime(currentData);
        }
        adapter = new CalendarAdapter(R.layout.item_calendar);
    }

    @Override
    protected void onFindView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void onInitView(View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener(View view) {
        // The lambda's own adapter parameter shadows the field, hence this.adapter. The posted
        // time is the cell's stored value, so a padding cell sends 0.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            this.adapter.setPosition(position);
            this.adapter.notifyDataSetChanged();
            CalendarSelectEvent event = new CalendarSelectEvent(this.adapter.getData().get(position).getTime());
            EventBus.getDefault().post(event);
        });
    }

    @Override
    protected void onRequestData(boolean isFirstLoad) {
        // Runs initData on the main thread through a one-item Observable kept in disposables, so
        // the refill is dropped if those are disposed before it runs.
        disposables.add(Observable.just(isFirstLoad).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> initData()));
    }

    private void initData() {
        // Clearing first keeps a repeated load from appending a second grid after the first.
        adapter.getData().clear();
        Calendar calendar = (Calendar) mCalendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Weeks start on Monday: step back to the Monday of the first week
        int count = 0;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                count = 0;
                break;
            case Calendar.TUESDAY:
                count = 1;
                break;
            case Calendar.WEDNESDAY:
                count = 2;
                break;
            case Calendar.THURSDAY:
                count = 3;
                break;
            case Calendar.FRIDAY:
                count = 4;
                break;
            case Calendar.SATURDAY:
                count = 5;
                break;
            case Calendar.SUNDAY:
                count = 6;
                break;

        }
        // For example, if the first of the month is a Thursday, count is 3 and the walk starts on
        // the Monday three days earlier.
        calendar.add(Calendar.DATE, -count);
        // 42 cells make six rows of seven. That fits any month: at most six leading padding days
        // plus 31 days is 37.
        for (int i = 0; i < 42; i++) {
            CalendarBean calendarBean = new CalendarBean();
            Date show = calendar.getTime();
            // Only the month field is compared, which is enough because the 42-day window never
            // reaches the same month of another year.
            if (mCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                calendarBean.setTime(show.getTime());
            } else {
                calendarBean.setTime(0);
            }
            adapter.addData(calendarBean);
            calendar.add(Calendar.DATE, 1);
        }
        adapter.notifyDataSetChanged();
    }
}
