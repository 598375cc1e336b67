/*
 * Sends no parameters of its own to the APP_INFO path constant. The request is typed on
 * AppInfoBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.AppInfoBean;

public class GetAppInfoRequest extends BaseApiRequest<AppInfoBean> {
    @Override
    protected String getPath() {
        return RequestConstants.APP_INFO;
    }
}
