/*
 * Requests a page of points goods as a BaseApiListBean of PointsGoodsBean from
 * /dy/shop/goods_list.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.PointsGoodsBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

/**
 * 获得积分商品
 */

public class PointsGoodsRequest extends BaseApiRequest<BaseApiListBean<PointsGoodsBean>> {
    /**
     * page and count pass through as strings, and only type is converted, so type 2 goes out as
     * "2".
     */
    public PointsGoodsRequest(String page,String count,int type){
        mParams.put("page",page);
        mParams.put("count",count);
        mParams.put("type",String.valueOf(type));
    }

    @Override
    protected String getPath() {
        return "/dy/shop/goods_list";
    }
}
