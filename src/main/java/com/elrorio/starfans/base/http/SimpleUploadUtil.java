/*
 * Uploads one file through UploadFileRequest on a low-priority ThreadUtils task, sending it as
 * form field imgFile to the given API path. It reports success with the parsed bean, or failure,
 * to the callback, which may be null.
 */
package com.elrorio.starfans.base.http;

import com.elrorio.library.bean.UploadBean;
import com.elrorio.library.http.FormFile;
import com.elrorio.library.http.RequestResponse;
import com.elrorio.library.http.UploadCallBack;
import com.elrorio.library.utils.thread.ThreadType;
import com.elrorio.library.utils.thread.ThreadUtils;

import java.io.File;

public class SimpleUploadUtil {
    public static void startUpload(String path, File file, UploadCallBack uploadCallBack){
        ThreadUtils.execute(ThreadType.Low, ()->{
            // The callback is invoked inside this task, on the thread ThreadUtils runs it on, so
            // callers must move UI work to the main thread themselves.
            RequestResponse<UploadBean> response= new UploadFileRequest(path,new FormFile(file.getName(),file,"imgFile")).doRequestSync();
            if(response.isSuccess()){
                if(uploadCallBack!=null) uploadCallBack.onSuccess(response.getBean());
            }else{
                if(uploadCallBack!=null) uploadCallBack.onFail();
            }
        });
    }

}
