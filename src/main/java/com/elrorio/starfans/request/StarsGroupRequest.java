/*
 * Sends no params to the path in RequestConstants.GET_STARS_GROUP_LIST and parses the reply as a
 * list of StarsGroupBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.bean.api.StarsGroupBean;

/**
 * The groups of recommended stars.
 */
public class StarsGroupRequest extends BaseApiRequest<BaseApiListBean<StarsGroupBean>> {
    @Override
    protected String getPath() {
        return RequestConstants.GET_STARS_GROUP_LIST;
    }
}
