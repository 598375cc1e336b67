/*
 * Likes a post by sending its id to DO_POST_LIKE. The base type is left raw, so no reply bean is
 * named.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

/**
 * 点赞
 */

public class PostLikeRequest extends BaseApiRequest {

    public PostLikeRequest(String postId){
        mParams.put("id",postId);
    }
    @Override
    protected String getPath() {
        return RequestConstants.DO_POST_LIKE;
    }
}
