/*
 * Sends a comment id to the DO_COMMENT_LIKE path.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class CommentLikeRequest extends BaseApiRequest {
    public CommentLikeRequest(String commentId) {
        // The comment id goes under the generic key id.
        mParams.put("id",commentId);
    }

    @Override
    protected String getPath() {
        return RequestConstants.DO_COMMENT_LIKE;
    }
}
