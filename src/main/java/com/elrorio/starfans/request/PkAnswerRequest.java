/*
 * Submits one answer in a PK round, sending room, round, question, chosen option and time spent to
 * PK_ANSWER, typed on a list of PkAnswerBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.PkAnswerBean;

import java.util.List;

public class PkAnswerRequest extends BaseApiRequest<List<PkAnswerBean>>{
    /**
     * All five values are strings passed through unchanged, and selectItem goes out under the key
     * answer.
     */
    public PkAnswerRequest(String roomId,String round_id,String questionId,String selectItem,String spent){
        mParams.put("room_id",roomId);
        mParams.put("round_id",round_id);
        mParams.put("question_id",questionId);
        mParams.put("answer",selectItem);//选择项
        mParams.put("spent",spent);//用时
    }
    @Override
    protected String getPath() {
        return RequestConstants.PK_ANSWER;
    }
}
