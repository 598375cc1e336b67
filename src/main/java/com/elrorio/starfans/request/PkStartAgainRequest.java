/*
 * Restarts play in an existing PK room. room_id goes to PK_START_AGAIN, and the reply is typed as
 * a PkRoomBean, as for joining.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.PkRoomBean;

public class PkStartAgainRequest extends BaseApiRequest<PkRoomBean>{
    public PkStartAgainRequest(String roomId){
        mParams.put("room_id",roomId);
    }
    @Override
    protected String getPath() {
        return RequestConstants.PK_START_AGAIN;
    }
}
