/*
 * Publishes a post through PUBLISH_POST and inherits PublishRequest's setters for the media
 * fields.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.RequestConstants;

public class PublishPostRequest extends PublishRequest {
    /**
     * lon and lat are always sent as 0, and syncWeibo goes out as its decimal string. video_url
     * and images can still be replaced by the inherited setters.
     */
    public PublishPostRequest(String content, String videoUrl, String images, String location, int syncWeibo, String starId) {
        mParams.put("content", content);
        mParams.put("video_url", videoUrl);
        mParams.put("images", images);
        mParams.put("lon", "0");
        mParams.put("lat", "0");
        mParams.put("location", location);
        mParams.put("sync_weibo", String.valueOf(syncWeibo));
        mParams.put("star_id", starId);
    }

    @Override
    protected String getPath() {
        return RequestConstants.PUBLISH_POST;
    }
}
