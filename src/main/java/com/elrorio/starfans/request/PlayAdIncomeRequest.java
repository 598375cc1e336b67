package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

public class PlayAdIncomeRequest extends BaseApiRequest<String>{

    /**
     * contentid goes out unchanged; the reply is read as a raw String.
     */
    public PlayAdIncomeRequest(String contentid){
        mParams.put("contentid",contentid);
    }

    @Override
    protected String getPath() {
        return "/dy/income/play_ad";
    }
}
