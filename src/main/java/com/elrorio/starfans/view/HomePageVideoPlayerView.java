package com.elrorio.starfans.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.elrorio.library.utils.AppContext;

/**
 * The home video channel's one player. It moves into the container of the video it plays, so a
 * single player serves every row.
 */
public class HomePageVideoPlayerView extends VideoView {
    private static HomePageVideoPlayerView instance;

    protected HomePageVideoPlayerView(Context context) {
        super(context);
    }

    public static HomePageVideoPlayerView getInstance() {
        if (instance == null) {
            instance = new HomePageVideoPlayerView(AppContext.getContext());
        }
        return instance;
    }

    public void play(ViewGroup container, String url) {
        if (getParent() != container) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVideoPath(url);
        start();
    }
}
