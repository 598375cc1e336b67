/*
 * Sends no parameters of its own, and its path is the COMMENT_CONFIG constant. The request is
 * typed on ConfigBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.ConfigBean;

public class GetConfigRequest extends BaseApiRequest<ConfigBean> {
    @Override
    protected String getPath() {
        return RequestConstants.COMMENT_CONFIG;
    }
}
