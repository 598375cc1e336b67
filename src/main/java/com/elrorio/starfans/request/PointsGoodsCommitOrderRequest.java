/*
 * Places a goods order at the literal path returned by getPath. It has the same fields as the
 * income order, except that the caller picks method.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.bean.OrderBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * 商品下单
 */

public class PointsGoodsCommitOrderRequest extends BaseApiRequest<OrderBean> {

    /**
     * typeid 3 and num 1 are fixed, and method is passed through. address_name, address_mobile and
     * address carry the delivery contact.
     */
    public PointsGoodsCommitOrderRequest(String pid, String method,String person, String phoneNumber, String address) {
        mParams.put("pid",pid);
        mParams.put("typeid","3");
        mParams.put("num","1");
        mParams.put("method",method);
        mParams.put("address_name",person);
        mParams.put("address_mobile",phoneNumber);
        mParams.put("address",address);
    }

    @Override
    protected String getPath() {
        return "/dy/order/create ";
    }
}
