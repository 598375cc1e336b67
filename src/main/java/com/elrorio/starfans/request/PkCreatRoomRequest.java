/*
 * Parameterless request that creates a PK room through PK_CREAT_ROOM. Like the join, room-info and
 * start-again requests, it is typed on PkRoomBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.PkRoomBean;

public class PkCreatRoomRequest extends BaseApiRequest<PkRoomBean>{

    @Override
    protected String getPath() {
        return RequestConstants.PK_CREAT_ROOM;
    }
}
