/*
 * Shows a full-screen preview of the parcelable list passed in the "images" extra. When "type" is
 * 0 or absent it places a picture fragment that starts at the "position" extra, and when "type" is
 * 1 it places a video fragment.
 */
package com.elrorio.starfans.activity;

import android.content.Intent;
import android.view.View;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.starfans.R;
import com.elrorio.starfans.fragment.BigPictureFragment;
import com.elrorio.starfans.fragment.BigVideoFragment;

import java.util.ArrayList;

public class PreviewActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_preview;
    }

    @Override
    protected void onInitView() {
        Intent intent = getIntent();
        // The list is read without a type argument and passed as it is to either fragment factory.
        ArrayList datas = intent.getParcelableArrayListExtra("images");
        int type = intent.getIntExtra("type", 0);

        // A null list or a type other than 0 or 1 adds no fragment, so the container stays empty.
        if (datas != null && type == 0) {
            int initPos = getIntent().getIntExtra("position", 0);

            // commitNow applies the replacement immediately instead of queuing it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layout_container, BigPictureFragment.newInstance(datas, initPos))
                    .commitNow();
        } else if (datas != null && type == 1) {

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layout_container, BigVideoFragment.newInstance(datas))
                    .commitNow();
        }
    }

    @Override
    protected void onFindView() {

    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onSetListener() {

    }

    @Override
    protected void onRequestData() {
    }

    @Override
    public void onClick(View view) {

    }
}
