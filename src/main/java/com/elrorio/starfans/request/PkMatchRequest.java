/*
 * Parameterless request to PK_MATCH whose reply type is a plain String rather than a bean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class PkMatchRequest extends BaseApiRequest<String>{
    @Override
    protected String getPath() {
        return RequestConstants.PK_MATCH;
    }
}
