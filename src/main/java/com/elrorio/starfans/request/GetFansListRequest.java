/*
 * Sends one user id, under key uid, to the GET_FANS_LIST path. The request is typed on a
 * BaseApiListBean of UserBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.BaseApiListBean;
import com.elrorio.starfans.bean.user.UserBean;

public class GetFansListRequest extends BaseApiRequest<BaseApiListBean<UserBean>> {
    public GetFansListRequest(String uid) {
        mParams.put("uid",uid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.GET_FANS_LIST;
    }
}
