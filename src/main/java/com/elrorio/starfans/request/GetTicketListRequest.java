/*
 * Sends an id and a star id to the GET_TICKET_LIST path and sets no count. The request is typed on
 * a BaseApiListBean of FeedBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetTicketListRequest extends BaseApiRequest<BaseApiListBean<FeedBean>> {
    public GetTicketListRequest(String id, String starId) {
        mParams.put("id", id);
        mParams.put("star_id", starId);

    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_TICKET_LIST;
    }
}
