/*
 * Sends contentid to PLAY_AD_INCOME for ad-play income, with the reply typed as a plain String.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class PlayAdIncomeRequest extends BaseApiRequest<String>{

    public PlayAdIncomeRequest(String contentid){
        mParams.put("contentid",contentid);
    }

    @Override
    protected String getPath() {
        return RequestConstants.PLAY_AD_INCOME;
    }
}
