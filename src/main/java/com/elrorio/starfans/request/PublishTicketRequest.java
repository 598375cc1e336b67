/*
 * Publishes a ticket post through PUBLISH_TICKET. One constructor sends text only, and the other
 * also carries media and a star id.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.RequestConstants;

public class PublishTicketRequest extends PublishRequest {
    /**
     * video_url and images are sent as a single space rather than left out, and star_id is not
     * set. The inherited setters can replace the media values before the request is sent.
     */
    public PublishTicketRequest(String location ,String content , int typeid , int syncWeibo ) {
        mParams.put("content", content);
        mParams.put("video_url"," ");
        mParams.put("images", " " );
        mParams.put("lon", "0");
        mParams.put("lat", "0");
        mParams.put("location", location);
        mParams.put("typeid", String.valueOf(typeid));
        mParams.put("sync_weibo", String.valueOf(syncWeibo));
    }

    /**
     * Sends the same fields as the text-only form, plus caller-supplied video_url, images and
     * star_id. lon and lat stay fixed at 0.
     */
    public PublishTicketRequest(String location ,String content , String videoUrl,String images, int typeId, int syncWeibo, String starId) {
        mParams.put("content", content);
        mParams.put("video_url",videoUrl);
        mParams.put("images", images);
        mParams.put("lon", "0");
        mParams.put("lat", "0");
        mParams.put("location", location);
        mParams.put("typeid", String.valueOf(typeId));
        mParams.put("sync_weibo", String.valueOf(syncWeibo));
        mParams.put("star_id", starId);
    }

    @Override
    protected String getPath() {
        return RequestConstants.PUBLISH_TICKET;
    }
}
