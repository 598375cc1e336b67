/*
 * Parameterless request typed on UserBindStateBean. Its only behaviour is naming
 * RequestConstants.USER_BIND_STATE as the path for the account bind state.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.UserBindStateBean;

public class GetUserBindRequest extends BaseApiRequest<UserBindStateBean>{
    @Override
    protected String getPath() {
        return RequestConstants.USER_BIND_STATE;
    }
}
