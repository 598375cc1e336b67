/*
 * Lists the stars found for the "name" extra in a four-column grid and lets the user pick one.
 * onRequestData runs StarsRequest for that name and fills the StarsAdapter. A tap records the star
 * in PreferenceData, both as recent when it has an id and as the selected star, sets
 * MyApplication.currentStar, posts ChangeStarEvent and closes this screen, so every subscriber to
 * that event learns of the new star.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.library.base.recyclerView.AdapterGridLayoutManager;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.MyApplication;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.StarsAdapter;
import com.elrorio.starfans.bean.StarBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.event.ChangeStarEvent;
import com.elrorio.starfans.preferences.PreferenceData;
import com.elrorio.starfans.request.StarsRequest;
import com.elrorio.starfans.view.TopNavigationView;

import org.greenrobot.eventbus.EventBus;

/**
 * The stars found by a name typed in ChangeStarActivity. A pick does what a pick there does, and
 * its ChangeStarEvent closes ChangeStarActivity too.
 */
public class StarSearchActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private StarsAdapter adapter;
    private String name;

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, StarSearchActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_star_search;
    }

    @Override
    protected void onFindView() {
        TopNavigationView toolbar = findViewById(R.id.toolbar);
        toolbar.leftBtn().setOnClickListener(view -> onBackPressed());
        toolbar.setTitle("搜索明星");
        recyclerView = findViewById(R.id.rv_stars);
    }

    @Override
    protected boolean onInitData() {
        // Read here so that onRequestData can pass it to StarsRequest; it is null when the extra
        // is missing.
        name = getIntent().getStringExtra("name");
        return true;
    }

    @Override
    protected void onInitView() {
        adapter = new StarsAdapter();
        recyclerView.setLayoutManager(new AdapterGridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onSetListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the adapter's current data, which is the list last set in
            // onSuccess.
            StarBean starBean = adapter.getData().get(position);
            // A star without an id is left out of the recent list but still becomes the selected
            // and current star.
            if (!TextUtils.isEmpty(starBean.getId())) {
                PreferenceData.setRecentlyStarIds(starBean.getId());
            }
            // The preference, the in-memory current star and the event are all updated before
            // finishing, so they agree once this screen closes.
            PreferenceData.setSelectStar(starBean);
            MyApplication.currentStar = starBean;
            EventBus.getDefault().post(new ChangeStarEvent(starBean));
            finish();
        });
    }

    @Override
    protected void onRequestData() {
        new StarsRequest(name, 1).execute(new RequestCallback<BaseApiListBean<StarBean>>() {
            @Override
            public void onSuccess(int code, BaseApiListBean<StarBean> data) {
                // The empty layout is set before the list, so a result with no stars shows it
                // straight away.
                adapter.setEmptyView(R.layout.layout_empty);
                adapter.setList(data.getList());
            }

            @Override
            public void onError(int code, String msg) {
                // Error code -1002 shows the error layout, and every other code shows the empty
                // layout. Any list already shown is left as it is.
                adapter.setEmptyView(code == -1002 ? R.layout.layout_error : R.layout.layout_empty);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
