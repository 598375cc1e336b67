/*
 * Lets the user write and publish a post with pictures, a video, or text alone. `publish` checks
 * the text and then picks one of three paths. With no picture it calls `publishGo` directly. With
 * pictures, `publishWithPic` uploads them one by one on an IO thread, collects the results in
 * `uploadBeanList`, and passes them as JSON to `publishGo`. With a video, `publishWithVideo` only
 * posts an `UploadVideoBean` event and closes. `mPicList`, `isVideo`, `loadingDialog` and
 * `disposables` come from `PublishActivity`.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elrorio.library.bean.UploadBean;
import com.elrorio.library.gson.GsonUtil;
import com.elrorio.library.http.BaseApiBean;
import com.elrorio.library.http.FormFile;
import com.elrorio.library.http.RequestCallback;
import com.elrorio.library.http.RequestResponse;
import com.elrorio.library.utils.UIToast;
import com.elrorio.starfans.MyApplication;
import com.elrorio.starfans.R;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.base.http.UploadFileRequest;
import com.elrorio.starfans.bean.event.IndexSelectBean;
import com.elrorio.starfans.bean.event.UploadVideoBean;
import com.elrorio.starfans.request.PublishPostRequest;
import com.elrorio.starfans.view.dialog.LoadingDialog;
import com.zhihu.matisse.internal.utils.PathUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 发帖
 */
public class PublishPostActivity extends PublishActivity {

    /**
     * Holds only the uploads that came back with a URL. It is cleared at the start of each picture
     * publish and turned into the `pics` JSON once every picture has been handled.
     */
    private List<UploadBean> uploadBeanList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent mIntent = new Intent(context, PublishPostActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mHeaderView.setText("发帖");
    }

    @Override
    protected void publish() {
        // Trimming makes text that is only whitespace count as empty.
        if (TextUtils.isEmpty(mContentView.getText().toString().trim())) {
            UIToast.show(context, "请填写内容");
            return;
        }

        // 没有图片的情况
        if (mPicList == null || mPicList.size() <= 0 || TextUtils.isEmpty(mPicList.get(0).getUrl())) {
            // Only the first entry's URL is checked. If it is empty, the whole list counts as
            // having no pictures and a single space is sent as `pics`.
            publishGo(" ");
        } else {
            // A video is not uploaded here. publishWithVideo only hands the form on by event and
            // closes the screen.
            if (isVideo) {
                publishWithVideo();
            } else {
                publishWithPic();
            }
        }
    }

    // 最后的发布请求
    private void publishGo(String pics) {
        // While the location button still shows the "您的位置？" prompt, an empty location is sent.
        // Share is sent as 1 when selected and 0 otherwise, together with the id of
        // `MyApplication.currentStar`.
        PublishPostRequest publishRequest = new PublishPostRequest(mContentView.getText().toString(), " ", pics, mLocationBtn.getText().toString().equals("您的位置？") ? "" : mLocationBtn.getText().toString(), mShareBtn.isSelected() ? 1 : 0, MyApplication.currentStar.getId());
        publishRequest.execute(new RequestCallback<BaseApiBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // `closeDialog` does nothing when no dialog is open, so this is harmless on the
                // text-only path.
                closeDialog();
            }

            @Override
            public void onSuccess(int code, BaseApiBean bean) {
                super.onSuccess(code, bean);
                // This screen posts `IndexSelectBean(0, 0)`; the ticket screen posts `(0, 1)`.
                EventBus.getDefault().post(new IndexSelectBean(0, 0));
                UIToast.show(context, "发布成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                UIToast.show(context, msg);
            }
        });
    }

    // 带的图片的情况
    private void publishWithPic() {
        // 初始化加载框
        if (loadingDialog == null) {
            // The dialog is created only when none is open, so a second tap does not stack
            // dialogs.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }

        // 清除一下旧数据
        uploadBeanList.clear();

        // 遍历 一个一个上传
        disposables.add(Observable.fromIterable(mPicList)
                .subscribeOn(Schedulers.io())
                .map(pictureBean -> {
                    if (!TextUtils.isEmpty(pictureBean.getUrl())) {
                        File mFile = new File(PathUtils.getPath(context, Uri.parse(pictureBean.getUrl())));
                        UploadFileRequest mUploadFileRequest = new UploadFileRequest(RequestConstants.UPLOAD_IMAGE, new FormFile(mFile.getName(), mFile, "imgFile"));
                        // 成功
                        RequestResponse<UploadBean> uploadBeanRequestResponse = mUploadFileRequest.doRequestSync();
                        // `doRequestSync` blocks the IO thread, so the pictures upload one after
                        // another in list order. A failed upload becomes an empty `UploadBean`,
                        // which the subscriber then filters out.
                        if (uploadBeanRequestResponse.isSuccess()) {
                            return uploadBeanRequestResponse.getBean();
                        } else {
                            // 失败
                            return new UploadBean();
                        }
                    } else {
                        return new UploadBean();
                    }
                })
                .doOnComplete(() -> {
                    // 全完结束 进行发布的网络请求
                    final String pics = GsonUtil.createGson().toJson(uploadBeanList);
                    // This runs on the IO thread after the last item reaches the subscriber. For
                    // example, if three pictures are picked and the second upload fails, the JSON
                    // holds two entries.
                    publishGo(pics);
                })
                .subscribe(uploadBean -> {
                    // Beans without a URL come from failed uploads or empty slots, and they are
                    // left out of the list.
                    if (!TextUtils.isEmpty(uploadBean.getUrl())) {
                        uploadBeanList.add(uploadBean);
                    }
                }, throwable -> runOnUiThread(() -> {
                    // An upload that throws (e.g. a path that can't be resolved) ends the wait.
                    closeDialog();
                    // The error arrives on the IO thread, so the dialog and toast are switched to
                    // the UI thread.
                    UIToast.show(context, "图片上传失败");
                })));
    }

    // 带的视频的情况
    private void publishWithVideo() {
        // The leading `true` marks a post; the ticket screen sends `false`. Only the cover Uri and
        // form values travel in the event.
        UploadVideoBean uploadVideoBean = new UploadVideoBean(true, videoCoverUri, mContentView.getText().toString(), mLocationBtn.getText().toString().equals("您的位置？") ? "" : mLocationBtn.getText().toString(), mShareBtn.isSelected() ? 1 : 0);
        EventBus.getDefault().post(uploadVideoBean);
        finish();
    }

    // 销毁加载框
    private void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next picture publish create and show a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_post;
    }
}
