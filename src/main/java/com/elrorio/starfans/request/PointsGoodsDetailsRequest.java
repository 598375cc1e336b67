/*
 * Fetches one goods item's details as a PointsGoodsDetailsBean from /dy/shop/goods_detail.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.PointsGoodsDetailsBean;

/**
 * 商品详情请求
 */

public class PointsGoodsDetailsRequest extends BaseApiRequest<PointsGoodsDetailsBean> {

    /**
     * goodsid is sent under the key goods_id.
     */
    public PointsGoodsDetailsRequest(String goodsid) {
        mParams.put("goods_id",goodsid);
    }

    @Override
    protected String getPath() {
        return "/dy/shop/goods_detail";
    }
}
