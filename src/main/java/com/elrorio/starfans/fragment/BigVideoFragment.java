/*
 * Gets its list through arguments set by newInstance. onInitView plays only the first entry's url
 * and does nothing for an empty list. Playback starts as soon as the view is set up, and no other
 * hook touches the video.
 */
package com.elrorio.starfans.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.elrorio.library.base.BaseFragment;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.ImageBean;

import java.util.ArrayList;

/**
 * Plays the first video of the list full screen.
 */
public class BigVideoFragment extends BaseFragment {
    private VideoView videoView;

    public static BigVideoFragment newInstance(ArrayList<ImageBean> list) {
        BigVideoFragment fragment = new BigVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_big_video;
    }

    @Override
    protected void onCreateOnce() {
    }

    @Override
    protected void onFindView(View view) {
        videoView = view.findViewById(R.id.video_view);
    }

    @Override
    protected void onInitView(View view) {
        ArrayList<ImageBean> list = getArguments().getParcelableArrayList("list");
        // With an empty list the view stays blank instead of get(0) throwing.
        if (!list.isEmpty()) {
            videoView.setVideoURI(Uri.parse(list.get(0).getUrl()));
            // Calling start right after setVideoURI works because VideoView defers playback until
            // the video is prepared.
            videoView.start();
        }
    }

    @Override
    protected void onSetListener(View view) {
    }

    @Override
    protected void onRequestData(boolean isFirstLoad) {
    }
}
