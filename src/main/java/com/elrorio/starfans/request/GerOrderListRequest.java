/*
 * Sends an id and a fixed count to the GET_ORDER_LIST path. The request is typed on a
 * BaseApiListBean of OrderDetailBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.bean.api.OrderDetailBean;

public class GerOrderListRequest extends BaseApiRequest<BaseApiListBean<OrderDetailBean>>{
    public GerOrderListRequest(String oid){
        mParams.put("id",oid);
        // count is always "20", and callers have no way to change it.
        mParams.put("count","20");
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_ORDER_LIST;
    }
}
