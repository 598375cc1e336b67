/*
 * Ends a PK match for a room. roomId goes under room_id, the path is PK_FINISH, and the type is
 * the generic BaseApiBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class PkFinishRequest extends BaseApiRequest<BaseApiBean>{
    public PkFinishRequest(String roomId){
        mParams.put("room_id",roomId);
    }
    @Override
    protected String getPath() {
        return RequestConstants.PK_FINISH;
    }
}
