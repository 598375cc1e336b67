/*
 * Parameterless request for the user's income from MY_INCOME, typed on a plain String rather than
 * a bean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

/**
 * 个人中心用户收益
 */

public class MyIncomeRequest extends BaseApiRequest<String> {
    @Override
    protected String getPath() {
        return RequestConstants.MY_INCOME;
    }
}
