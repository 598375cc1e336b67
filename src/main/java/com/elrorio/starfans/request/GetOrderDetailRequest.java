/*
 * Sends one order id, under key oid, to the GET_ORDER_DETAIL path. GerOrderListRequest sends its
 * id under id instead. The request is typed on OrderDetailBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.OrderDetailBean;

public class GetOrderDetailRequest extends BaseApiRequest<OrderDetailBean> {
    public GetOrderDetailRequest(String oid){
        mParams.put("oid",oid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_ORDER_DETAIL;
    }
}
