/*
 * Built through newInstance, which stores the list and the start position as arguments; the
 * arguments bundle is kept when the fragment is recreated. onInitView reads them back, gives the
 * list to DetailImageAdapter and jumps to the position. The other BaseFragment hooks do nothing.
 */
package com.elrorio.starfans.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.elrorio.library.base.BaseFragment;
import com.elrorio.starfans.R;
import com.elrorio.starfans.adapter.DetailImageAdapter;
import com.elrorio.starfans.bean.ImageBean;

import java.util.ArrayList;

/**
 * Pages through the pictures of the list, starting at the given position.
 */
public class BigPictureFragment extends BaseFragment {
    private ViewPager2 viewPager;

    public static BigPictureFragment newInstance(ArrayList<ImageBean> list, int position) {
        BigPictureFragment fragment = new BigPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_big_picture;
    }

    @Override
    protected void onCreateOnce() {
    }

    @Override
    protected void onFindView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
    }

    @Override
    protected void onInitView(View view) {
        // getArguments is non-null here only when the fragment was made through newInstance.
        ArrayList<ImageBean> list = getArguments().getParcelableArrayList("list");
        viewPager.setAdapter(new DetailImageAdapter(list));
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(getArguments().getInt("position"), false);
    }

    @Override
    protected void onSetListener(View view) {
    }

    @Override
    protected void onRequestData(boolean isFirstLoad) {
    }
}
