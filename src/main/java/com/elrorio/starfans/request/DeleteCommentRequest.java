/*
 * Sends one id, under key id, to the DELETE_COMMENT path.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class DeleteCommentRequest extends BaseApiRequest {
    public DeleteCommentRequest(String id) {
        mParams.put("id",id);
    }

    @Override
    protected String getPath() {
        return RequestConstants.DELETE_COMMENT;
    }
}
