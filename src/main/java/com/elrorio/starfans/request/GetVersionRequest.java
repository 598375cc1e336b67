/*
 * Parameterless request for version information, typed on the nested ConfigBean.VersionBean and
 * routed to RequestConstants.COMMENT_CONFIG_VERSION.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.ConfigBean;

/**
 * 获取版本信息的接口
 */

public class GetVersionRequest extends BaseApiRequest<ConfigBean.VersionBean> {
    @Override
    protected String getPath() {
        return RequestConstants.COMMENT_CONFIG_VERSION;
    }
}
