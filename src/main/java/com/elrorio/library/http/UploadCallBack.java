/*
 * Outcome of an upload: the bean with the served file's url, or a failure without details.
 */
package com.elrorio.library.http;

import com.elrorio.library.bean.UploadBean;

public interface UploadCallBack {
    void onSuccess(UploadBean bean);

    void onFail();
}
