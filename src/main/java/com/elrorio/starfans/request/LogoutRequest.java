package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * No parameters; only the generic BaseApiBean reply is parsed.
 */
public class LogoutRequest extends BaseApiRequest<BaseApiBean>{
    @Override
    protected String getPath() {
        return "/dy/user/logout";
    }
}
