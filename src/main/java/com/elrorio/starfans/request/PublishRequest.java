/*
 * Abstract base for publish requests, typed on BaseApiBean. Subclasses fill the content fields and
 * supply getPath, and these setters write media keys into mParams after construction.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

public abstract class PublishRequest  extends BaseApiRequest<BaseApiBean> {

    public void setVideoUrl(String videoUrl) {
        mParams.put("video_url", videoUrl);
    }

    public void setVideoId(String videoId) {
        mParams.put("videoid", videoId);
    }

    public void setImages(String images) {
        mParams.put("images", images);
    }
}
