/*
 * Joins an existing PK room by sending roomId as room_id to PK_JOIN_ROOM, and expects the same
 * PkRoomBean as room creation.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.PkRoomBean;

public class PkJoinRoomRequest extends BaseApiRequest<PkRoomBean>{
    public PkJoinRoomRequest(String roomId){
        mParams.put("room_id",roomId);
    }
    @Override
    protected String getPath() {
        return RequestConstants.PK_JOIN_ROOM;
    }
}
