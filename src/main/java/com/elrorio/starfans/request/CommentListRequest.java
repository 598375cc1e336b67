/*
 * Sends three values to the COMMENT_GET path and is the only request class here that chooses its
 * own HTTP method. The request is typed on CommentListBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.HttpMethod;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.CommentListBean;

public class CommentListRequest extends BaseApiRequest<CommentListBean> {
    public CommentListRequest(String id, String uid, String count) {
        mParams.put("id", id);
        // The argument named uid is stored under the key cid.
        mParams.put("cid", uid);
        mParams.put("count", count);
    }

    /**
     * Returns HttpMethod.GET in place of whatever the base class would choose.
     */
    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getPath() {
        return RequestConstants.COMMENT_GET;
    }
}
