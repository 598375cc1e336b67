/*
 * Requests one page of points records as a BaseApiListBean of PointsBean from
 * /dy/integral/get_list.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.PointsBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

/**
 * 获得积分详情
 */

public class PointsListRequest extends BaseApiRequest<BaseApiListBean<PointsBean>> {

    /**
     * page is an int converted with String.valueOf, while count arrives already as a string.
     */
    public PointsListRequest(int page,String count){
        mParams.put("page",String.valueOf(page));
        mParams.put("count",count);
    }
    @Override
    protected String getPath() {
        return "/dy/integral/get_list";
    }
}
