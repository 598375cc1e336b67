package com.elrorio.starfans.bean;

import java.util.List;

/**
 * A feed entry: its id, its text, its picture urls and, for a video, the video url.
 */
public class FeedBean {

    private String id;
    private String content;
    private List<String> images;
    private String video_url;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVideo_url() {
        return video_url;
    }
}
