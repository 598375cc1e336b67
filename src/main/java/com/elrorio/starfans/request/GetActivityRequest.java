/*
 * Sends no parameters of its own to the GET_ACTIVITY path constant. The request is typed on a
 * BaseApiListBean of ActivityBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.ActivityBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetActivityRequest extends BaseApiRequest<BaseApiListBean<ActivityBean>> {
    @Override
    protected String getPath() {
        return RequestConstants.GET_ACTIVITY;
    }
}
