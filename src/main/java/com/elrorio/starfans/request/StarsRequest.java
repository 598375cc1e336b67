package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.StarBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

/**
 * One page of stars whose name matches; an empty name lists them all.
 */
public class StarsRequest extends BaseApiRequest<BaseApiListBean<StarBean>> {

    public StarsRequest(String name, int page) {
        mParams.put("name", name);
        mParams.put("page", String.valueOf(page));
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_STARS_LIST;
    }
}
