/*
 * Keeps its own list of PointsBean rows plus an optional footer and reports load requests through
 * OnLoadingListener. Rows fill positions 0 to items.size()-1, and with showEnd on, position
 * items.size() is the footer. canLoading allows a request, loading blocks a second one until new
 * data or a setCanLoading call arrives, and showEnd adds the footer. Each setter that changes what
 * is shown calls notifyDataSetChanged, so every visible row rebinds.
 */
package com.elrorio.starfans.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.library.utils.UIUtils;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.PointsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Points records with load-more: showing the last record asks the listener for the next page
 * while loading is allowed and no load is in flight; addDatas or setCanLoading ends the load,
 * and so does the last record leaving the screen (a failed load is asked again on coming back).
 * showEnd adds a "没有更多了" footer.
 */
public class PointsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadingListener {
        void onLoading();
    }

    private static final int TYPE_END = 1;
    private final List<PointsBean> items = new ArrayList<>();
    private OnLoadingListener loadingListener;
    private boolean canLoading;
    private boolean showEnd;
    private boolean loading;

    public void setCanLoading(boolean can) {
        // Allows or stops loading and always hides the footer.
        setCanLoading(can, false);
    }

    public void setCanLoading(boolean can, boolean showEnd) {
        canLoading = can;
        this.showEnd = showEnd;
        // Cleared here so the next attach of the last record can ask again.
        loading = false;
        notifyDataSetChanged();
    }

    public void setLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    public List<PointsBean> getItems() {
        // Returns the live list rather than a copy; changes made through it show only after the
        // adapter is notified.
        return items;
    }

    public void addDatas(List<PointsBean> datas) {
        items.addAll(datas);
        // Appends after the rows already shown and clears loading, so reaching the new last record
        // asks for the next page.
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 20 records with showEnd gives 21 items, the footer at position 20.
        return items.size() + (showEnd ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With showEnd off, getItemCount equals items.size(), so this position is never asked for
        // and every row is type 0.
        return position == items.size() ? TYPE_END : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            TextView end = new TextView(parent.getContext());
            // Full width and 44 units high through UIUtils.dp2px, with the text centred.
            end.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(44)));
            end.setGravity(Gravity.CENTER);
            end.setText("没有更多了");
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the
            // footer needs no fields.
            return new RecyclerView.ViewHolder(end) {
            };
        }
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (!(holder instanceof RowHolder)) {
            return;
        }
        PointsBean bean = items.get(position);
        RowHolder row = (RowHolder) holder;
        row.title.setText(bean.getTitle());
        // Example: 5 shows "+5", -3 shows "-3" with the sign from the number itself, and 0 shows
        // "0".
        row.points.setText((bean.getPoints() > 0 ? "+" : "") + bean.getPoints());
        row.time.setText(bean.getCreatetime());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Example: with 10 records, only the holder at position 9 can trigger, and only once until
        // loading clears; the footer at position 10 never triggers.
        if (holder.getLayoutPosition() == items.size() - 1 && canLoading && !loading && loadingListener != null) {
            loading = true;
            loadingListener.onLoading();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getLayoutPosition() == items.size() - 1) {
            // Leaving the last record clears loading even if no reply came, so scrolling back to
            // it asks again.
            loading = false;
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView points;
        final TextView time;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            points = view.findViewById(R.id.tv_points);
            time = view.findViewById(R.id.tv_time);
        }
    }
}
