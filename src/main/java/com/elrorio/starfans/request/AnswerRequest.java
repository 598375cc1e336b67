/*
 * Carries four string values for one answer, each stored in mParams under its own key, and sends
 * them to a literal question answer path. The request is typed on BaseApiBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.http.BaseApiBean;
import com.elrorio.starfans.base.http.BaseApiRequest;

public class AnswerRequest extends BaseApiRequest<BaseApiBean> {
    public AnswerRequest(String roomId, String questionId, String answer, String spent ) {
        mParams.put("room_id",roomId);
        mParams.put("question_id",questionId);
        mParams.put("answer",answer);
        // spent arrives as a String, so the caller must format any number itself.
        mParams.put("spent",spent);
    }

    @Override
    protected String getPath() {
        return "/dy/question/answer";
    }
}
