package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * Quick match sends no room id; the reply is a raw String.
 */
public class PkMatchRequest extends BaseApiRequest<String>{
    @Override
    protected String getPath() {
        return "/dy/pk_question/quick_room";
    }
}
