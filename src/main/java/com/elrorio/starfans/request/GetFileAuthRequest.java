/*
 * Sends a title and a filename, under keys of the same names, to the UPLOAD_AUTH_INFO path. The
 * request is typed on GetFileAuthBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.GetFileAuthBean;

public class GetFileAuthRequest extends BaseApiRequest<GetFileAuthBean> {
    public GetFileAuthRequest(String title, String filename) {
        mParams.put("title", title);
        mParams.put("filename", filename);
    }

    @Override
    protected String getPath() {
        return RequestConstants.UPLOAD_AUTH_INFO;
    }
}
