/*
 * Shows the ranking list by placing a `RankingIndexFragment` in `fl_container` under a toolbar.
 * All setup happens in `onFindView`, and the other lifecycle hooks and `onClick` are empty.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.starfans.R;
import com.elrorio.starfans.fragment.RankingIndexFragment;
import com.elrorio.starfans.view.TopNavigationView;

/**
 * Describe: 榜单
 */
public class RankActivity extends BaseActivity {
    public static void start(Context context) {
        Intent mIntent = new Intent(context, RankActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onFindView() {
        TopNavigationView topNavigationView = findViewById(R.id.toolbar);
        // The toolbar's left button behaves like the system back key.
        topNavigationView.leftBtn().setOnClickListener(view -> {
            onBackPressed();
        });
        //创建fragment并显示
        RankingIndexFragment rankingIndexFragment = new RankingIndexFragment();
        // `replace` keeps a single fragment in the container. The commit is applied asynchronously
        // by the fragment manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,rankingIndexFragment).commit();
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected boolean onInitData() {
        return false;
    }

    @Override
    protected void onSetListener() {

    }

    @Override
    protected void onRequestData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rank;
    }

    @Override
    public void onClick(View v) {

    }
}
