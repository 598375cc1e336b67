package com.elrorio.starfans.view;

import android.content.Context;

import com.elrorio.library.utils.AppContext;

/**
 * A second single player, apart from the home channel's, that plays into the container it is
 * given.
 */
public class ZQVideoPlayerView extends HomePageVideoPlayerView {
    private static ZQVideoPlayerView instance;

    private ZQVideoPlayerView(Context context) {
        super(context);
    }

    public static ZQVideoPlayerView getInstance() {
        if (instance == null) {
            instance = new ZQVideoPlayerView(AppContext.getContext());
        }
        return instance;
    }
}
