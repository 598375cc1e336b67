/*
 * Sends id, cid and count, each passed through as strings, to the CONTENT_COMMENT_LIST path. The
 * request is typed on ContentDetailBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.ContentDetailBean;

public class ContentDetailListRequest extends BaseApiRequest<ContentDetailBean> {
    public ContentDetailListRequest(String id,String cid,String count) {
        mParams.put("id",id);
        mParams.put("cid",cid);
        // count is a String, so the caller formats the number itself, for example "20".
        mParams.put("count",count);
    }

    @Override
    protected String getPath() {
        return RequestConstants.CONTENT_COMMENT_LIST;
    }
}
