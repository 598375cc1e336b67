/*
 * Sends no parameters of its own to the BLACK_LIST path constant. The request is typed on
 * FollowUserListBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.FollowUserListBean;

public class BlackListRequest extends BaseApiRequest<FollowUserListBean> {
    @Override
    protected String getPath() {
        return RequestConstants.BLACK_LIST;
    }
}
