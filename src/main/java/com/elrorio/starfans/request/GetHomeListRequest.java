/*
 * Targets the GET_HOME_LIST path and is built either with no parameters of its own or with a star
 * id and a type value. The request is typed on a BaseApiListBean of FeedBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.FeedBean;
import com.elrorio.starfans.bean.api.BaseApiListBean;

public class GetHomeListRequest extends BaseApiRequest<BaseApiListBean<FeedBean>> {

    public GetHomeListRequest() {

    }

    public GetHomeListRequest(String starId, String pageNum) {
        mParams.put("star_id", starId);
        // The argument named pageNum is sent under the key type.
        mParams.put("type", pageNum);

    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_HOME_LIST;
    }
}
