/*
 * Parameterless request to QUESTION_TIPS, typed on a list of strings rather than a dedicated bean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

import java.util.List;

public class QuestionTipsRequest extends BaseApiRequest<List<String>> {
    @Override
    protected String getPath() {
        return RequestConstants.QUESTION_TIPS;
    }
}
