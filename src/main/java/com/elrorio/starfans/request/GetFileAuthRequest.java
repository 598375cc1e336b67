package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.GetFileAuthBean;

public class GetFileAuthRequest extends BaseApiRequest<GetFileAuthBean> {
    /**
     * Requests upload auth info for one file, keyed by title and filename.
     */
    public GetFileAuthRequest(String title, String filename) {
        mParams.put("title", title);
        mParams.put("filename", filename);
    }

    @Override
    protected String getPath() {
        return "/common/file/upload_auth_info";
    }
}
