/*
 * Leaves a PK room. The constructor puts roomId under room_id, getPath returns PK_EXIT_ROOM, and
 * the type is the generic BaseApiBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class PkExitRoomRequest extends BaseApiRequest<BaseApiBean>{
    public PkExitRoomRequest(String roomId){
        mParams.put("room_id",roomId);
    }
    @Override
    protected String getPath() {
        return RequestConstants.PK_EXIT_ROOM;
    }
}
