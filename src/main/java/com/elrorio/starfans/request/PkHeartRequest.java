/*
 * Sends room_id to PK_HEART, typed on BaseApiBean. The constructor is the only place the room is
 * set.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class PkHeartRequest extends BaseApiRequest<BaseApiBean>{

    public PkHeartRequest(String roomId){
        mParams.put("room_id",roomId);
    }

    @Override
    protected String getPath() {
        return RequestConstants.PK_HEART;
    }
}
