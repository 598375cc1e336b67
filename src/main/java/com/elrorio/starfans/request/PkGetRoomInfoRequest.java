/*
 * Fetches the state of a PK room as a PkRoomBean by sending room_id to PK_GET_ROOM_INFO. roomId is
 * passed through unchecked.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.PkRoomBean;

public class PkGetRoomInfoRequest extends BaseApiRequest<PkRoomBean>{
    public PkGetRoomInfoRequest(String roomId){
        mParams.put("room_id",roomId);
    }
    @Override
    protected String getPath() {
        return RequestConstants.PK_GET_ROOM_INFO;
    }
}
