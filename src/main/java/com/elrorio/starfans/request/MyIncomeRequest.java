package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * 个人中心用户收益
 */

public class MyIncomeRequest extends BaseApiRequest<String> {
    /**
     * The reply is read as a raw String, not a bean.
     */
    @Override
    protected String getPath() {
        return "/dy/income/my_income";
    }
}
