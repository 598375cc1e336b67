/*
 * Fetches the results of one round in a PK room as a list of PkResultBean from PK_RESULT.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.PkResultBean;

import java.util.List;

public class PkResultRequest extends BaseApiRequest<List<PkResultBean>>{
    /**
     * roomId and roundId go out unchanged as room_id and round_id.
     */
    public PkResultRequest(String roomId,String roundId){
        mParams.put("room_id",roomId);
        mParams.put("round_id",roundId);
    }
    @Override
    protected String getPath() {
        return RequestConstants.PK_RESULT;
    }
}
