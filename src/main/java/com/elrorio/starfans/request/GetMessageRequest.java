/*
 * Sends a type id and a page number to the MESSAGE_GET path. The request is typed on a
 * BaseApiListBean of MessageBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.MessageBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetMessageRequest extends BaseApiRequest<BaseApiListBean<MessageBean>> {
    public GetMessageRequest(String catid, int page) {
        // The catid argument is sent under the key typeid, and page is turned into text, so 1
        // becomes "1".
        mParams.put("typeid", catid);
        mParams.put("page", page + "");
    }

    @Override
    protected String getPath() {
        return RequestConstants.MESSAGE_GET;
    }
}
