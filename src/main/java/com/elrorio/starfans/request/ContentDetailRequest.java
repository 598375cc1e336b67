/*
 * Sends one id to the CONTENT_DETAIL path. ContentDetailListRequest shares the ContentDetailBean
 * type but also sends cid and count.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.ContentDetailBean;

public class ContentDetailRequest extends BaseApiRequest<ContentDetailBean> {
    public ContentDetailRequest(String id) {
        mParams.put("id",id);
    }

    @Override
    protected String getPath() {
        return RequestConstants.CONTENT_DETAIL;
    }
}
