/*
 * Requests one page of income records as a BaseApiListBean of IncomeListBean from GET_INCOME_LIST.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.IncomeListBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

/**
 * 个人中心收益记录
 */

public class MyIncomeListRequest extends BaseApiRequest<BaseApiListBean<IncomeListBean>> {
    /**
     * page is passed through as given, and count is fixed at 20 rows per page.
     */
    public MyIncomeListRequest(String page){
        mParams.put("page",page);
        mParams.put("count","20");
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_INCOME_LIST;
    }
}
