/*
 * Shows the feedback layout with no data, views or listeners set up; the only behaviour is that
 * onClick closes the screen.
 */
package com.elrorio.starfans.activity;

import android.view.View;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.starfans.R;

/**
 * 反馈界面
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onFindView() {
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
    public void onClick(View v) {
       // Any view that reaches onClick closes the screen.
       finish();
    }




    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

}
