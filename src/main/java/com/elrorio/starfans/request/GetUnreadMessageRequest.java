/*
 * Requests unread-message information, adding no parameters and returning
 * RequestConstants.MESSAGE_UNREAD as its path, typed on ReadMessageBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.ReadMessageBean;

/**
 * 新消息启示
 */

public class GetUnreadMessageRequest extends BaseApiRequest<ReadMessageBean> {
    @Override
    protected String getPath() {
        return RequestConstants.MESSAGE_UNREAD;
    }
}
