/*
 * Sends one star id, under key star_id, to the GET_HOT_BANNER path. The request is typed on a
 * BaseApiListBean of BannerBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.BannerBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetHotBannerRequest extends BaseApiRequest<BaseApiListBean<BannerBean>> {
    public GetHotBannerRequest(String starId) {
        mParams.put("star_id",starId);
    }
    @Override
    protected String getPath() {
        return RequestConstants.GET_HOT_BANNER;
    }
}
