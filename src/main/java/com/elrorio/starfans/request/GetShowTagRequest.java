/*
 * Sends no parameters of its own to the GET_SHOW_TAG path constant. The request is typed on
 * ShowTagBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.ShowTagBean;

public class GetShowTagRequest extends BaseApiRequest<ShowTagBean> {
    @Override
    protected String getPath() {
        return RequestConstants.GET_SHOW_TAG;
    }
}
