/*
 * Upload request to a path the caller chooses. It keeps the path for getPath and puts the single
 * FormFile into the inherited mFiles array.
 */
package com.elrorio.starfans.base.http;

import com.elrorio.library.bean.UploadBean;
import com.elrorio.library.http.FormFile;

public class UploadFileRequest extends BaseApiRequest<UploadBean> {
    private String mPath;

    public UploadFileRequest(String path, FormFile file) {
        mPath = path;
        this.mFiles=new FormFile[]{file};
    }

    @Override
    protected String getPath() {
        return mPath;
    }

}
