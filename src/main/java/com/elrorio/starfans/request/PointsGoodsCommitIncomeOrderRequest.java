/*
 * Places an order for one goods item paid from income. It posts to the literal path
 * /dy/order/pay_income and is typed on the library's OrderBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.bean.OrderBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * 收益商品下单
 */

public class PointsGoodsCommitIncomeOrderRequest extends BaseApiRequest<OrderBean> {

    /**
     * typeid 3, num 1 and method 0 are fixed, so each order is one item. Only pid and the delivery
     * contact fields vary.
     */
    public PointsGoodsCommitIncomeOrderRequest(String pid,String person, String phoneNumber, String address) {
        mParams.put("pid",pid);
        mParams.put("typeid","3");
        mParams.put("num","1");
        mParams.put("method","0");
        mParams.put("address_name",person);
        mParams.put("address_mobile",phoneNumber);
        mParams.put("address",address);
    }

    @Override
    protected String getPath() {
        return "/dy/order/pay_income";
    }
}
