/*
 * Shows the user's points records as a paged list with pull-to-refresh and load-more. The first
 * load and each swipe call getData(true), while the adapter's loading listener calls
 * getData(false). Shared state is mPage, the next page to request, which a refresh resets to 1 and
 * each successful response advances. Each response rewrites its createtime values into display
 * dates before the adapter appends them.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.PointsListAdapter;
import com.elrorio.starfans.bean.PointsBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.request.PointsListRequest;
import com.elrorio.starfans.view.TopNavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PointsListActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;

    /**
     * Starts at 1 and advances only in onSuccess, so a failed request leaves it unchanged and the
     * next load asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Sent as the request's page size and also compared with the returned list size to detect the
     * last page.
     */
    private final int pageCount = 20;
    private final PointsListAdapter adapter = new PointsListAdapter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, PointsListActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_poins_list;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onFindView() {
        TopNavigationView toolBar = findViewById(R.id.toolbar);
        toolBar.leftBtn().setOnClickListener(v -> onBackPressed());

        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(() -> getData(true));
    }

    @Override
    protected void onSetListener() {
        adapter.setCanLoading(true);
        adapter.setLoadingListener(() -> getData(false));
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onRequestData() {
        getData(true);
    }

    /**
     * With isRefresh true it requests page 1 and replaces the items; with false it requests mPage
     * and appends. For example, after two successful loads mPage is 3.
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        PointsListRequest request = new PointsListRequest(mPage, String.valueOf(pageCount));
        request.execute(new RequestCallback<BaseApiListBean<PointsBean>>() {
            @Override
            public void onFinish() {
                // After success or error, so a failed refresh stops spinning too.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(int statusCode, BaseApiListBean<PointsBean> item) {
                if (isRefresh) {
                    if (adapter.getItems() != null) {
                        adapter.getItems().clear();
                    }
                    // A refresh starts the pages again, so loading more is allowed again.
                    adapter.setCanLoading(true);
                }
                // Once page 1 has loaded, mPage is 2, so the next load-more requests page 2.
                mPage++;

                // A short page means nothing follows. For example, 7 items against a page size of
                // 20 switches load-more off until the next refresh turns it back on.
                if (item.getList().size() < pageCount) {
                    adapter.setCanLoading(false, true);
                }

                // createtime arrives as unix seconds; replace it with a display date
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                for (PointsBean bean : item.getList()) {
                    try {
                        // Multiplied by 1000 because Date takes milliseconds. A value that is not
                        // numeric throws before setCreatetime, so that bean keeps its raw string.
                        long time = Long.valueOf(bean.getCreatetime()) * 1000;
                        bean.setCreatetime(sdf.format(new Date(time)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Added only after the loop, so the adapter receives the rewritten dates.
                adapter.addDatas(item.getList());
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
