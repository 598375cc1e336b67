/*
 * Parameterless logout request to RequestConstants.LOGOUT, typed on the library's generic
 * BaseApiBean rather than a dedicated bean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class LogoutRequest extends BaseApiRequest<BaseApiBean>{
    @Override
    protected String getPath() {
        return RequestConstants.LOGOUT;
    }
}
