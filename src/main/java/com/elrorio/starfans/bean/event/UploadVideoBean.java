package com.elrorio.starfans.bean.event;

import android.net.Uri;

/**
 * A video publish handed to MainActivity, which uploads the video and then publishes it.
 * isPost true is a post; false is a ticket with type 1 (request) or 2 (sell).
 */
public class UploadVideoBean {

    public boolean isPost;
    public Uri videoUri;
    public String content;
    public String location;
    public int share;
    public int type;

    public UploadVideoBean(boolean isPost, Uri videoUri, String content, String location, int share) {
        this.isPost = isPost;
        this.videoUri = videoUri;
        this.content = content;
        this.location = location;
        this.share = share;
    }

    public UploadVideoBean(boolean isPost, Uri videoUri, String content, String location, int share, int type) {
        this(isPost, videoUri, content, location, share);
        this.type = type;
    }
}
