/*
 * A small entry screen for points with a titled toolbar whose back button closes it; its only
 * action opens the points records list.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.starfans.R;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * 我的积分: leads to the points records.
 */
public class MyPointsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPointsActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_points;
    }

    @Override
    protected void onFindView() {
        TopNavigationView toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("我的积分");
        // The back arrow simply finishes this screen.
        toolBar.leftBtn().setOnClickListener(v -> finish());
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onSetListener() {
    }

    @Override
    protected void onRequestData() {
    }

    @Override
    public void onClick(View view) {
        // Only the btn_points_list id does anything here; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_points_list) {
            PointsListActivity.start(this);
        }
    }
}
