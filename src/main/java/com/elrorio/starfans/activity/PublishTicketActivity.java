/*
 * Lets the user publish a ticket entry, with the city in the title field, plus content, pictures
 * or a video. The request and sell buttons act as a two-way toggle through `selectView`, and the
 * selected state of `mRequestBillBtn` becomes type 1 (request) or 2 (sell) both in `publishGo` and
 * in the video event. The screen can open prefilled with a type, city and content. `publish`
 * checks city and content, opens the loading dialog, and then takes the same no-picture, picture
 * or video path as the post screen.
 */
package com.elrorio.starfans.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.elrorio.starfans.request.PublishTicketRequest;
import com.elrorio.starfans.view.dialog.LoadingDialog;
import com.zhihu.matisse.internal.utils.PathUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 小吊票
 */
public class PublishTicketActivity extends PublishActivity {

    /**
     * The chosen type is not stored in a field; it is read back from these buttons' selected
     * state.
     */
    private TextView mRequestBillBtn;
    private TextView mSellBillBtn;

    /**
     * Filled with the successful uploads only, and cleared before each picture publish.
     */
    private List<UploadBean> uploadBeanList = new ArrayList<>();


    public static void startActivity(Context context) {
        Intent mIntent = new Intent(context, PublishTicketActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * `ticketType` 0 selects the request button and any other value selects sell. An empty city or
     * content leaves its field unchanged.
     */
    public static void startActivity(Context context, int ticketType, String city, String content) {
        Intent mIntent = new Intent(context, PublishTicketActivity.class);
        mIntent.putExtra("type", ticketType);
        mIntent.putExtra("city", city);
        mIntent.putExtra("content", content);
        context.startActivity(mIntent);
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        mRequestBillBtn = findViewById(R.id.request_bill_btn);
        mSellBillBtn = findViewById(R.id.sell_bill_btn);
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        mRequestBillBtn.setOnClickListener(this);
        mSellBillBtn.setOnClickListener(this);

        // A missing extra defaults to 0, which selects the request button; selectView sets the
        // colours with the selection.
        int type = getIntent().getIntExtra("type", 0);
        // For example, opening the screen with type 2 selects `mSellBillBtn`, and `publishGo` then
        // sends 2.
        if(type == 0){
            selectView(mRequestBillBtn, mSellBillBtn);
        }else{
            selectView(mSellBillBtn, mRequestBillBtn);
        }

        // 城市
        String city = getIntent().getStringExtra("city");
        // The title view holds the city, which `publish` requires.
        if(!TextUtils.isEmpty(city)){
            mTitleView.setText(city);
        }
        // 内容
        String content = getIntent().getStringExtra("content");
        if(!TextUtils.isEmpty(content)){
            mContentView.setText(content);
        }

        mHeaderView.setText("小吊票");

    }

    @Override
    public void onClick(View v) {
        // Each branch selects the tapped button and deselects the other, so exactly one stays
        // selected.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.request_bill_btn:
                selectView((TextView) v, mSellBillBtn);
                break;
            case R.id.sell_bill_btn:
                selectView((TextView) v, mRequestBillBtn);
                break;
        }

    }

    @Override
    protected void publish() {
        // The city is checked first, so with both fields empty only the city prompt appears.
        if (TextUtils.isEmpty(mTitleView.getText().toString().trim())) {
            UIToast.show(context, "请填写城市");
            return;
        }
        if (TextUtils.isEmpty(mContentView.getText().toString().trim())) {
            UIToast.show(context, "请填写内容");
            return;
        }

        // 初始化加载框
        if (loadingDialog == null) {
            // Here the dialog opens before the branch for all three paths. It is closed in
            // `publishGo`'s `onFinish` or by the upload error handler.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }

        // 没有图片的情况
        if (mPicList == null || mPicList.size() <= 0 || TextUtils.isEmpty(mPicList.get(0).getUrl())) {
            // Only the first picture's URL is checked. An empty first entry sends a single space
            // as `pics`.
            publishGo(" ");
        } else {
            if (isVideo) {
                publishWithVideo();
            } else {
                publishWithPic();
            }
        }
    }

    // 选中的view
    private void selectView(TextView select, TextView noSelect) {
        // Selected state and text colour change together. Alpha `0xde` is about 87% opacity for
        // the chosen button and `0x61` about 38% for the other.
        select.setSelected(true);
        select.setTextColor(Color.parseColor("#de000000"));
        noSelect.setSelected(false);
        noSelect.setTextColor(Color.parseColor("#61000000"));
    }

    // 最后的发布请求
    private void publishGo(String pics) {
        // Arguments in order are city, content, a single space, `pics` JSON, type (1 request, 2
        // sell), share (1 or 0), and the current star's id.
        PublishTicketRequest publishRequest = new PublishTicketRequest(mTitleView.getText().toString(),
                mContentView.getText().toString(),
                " ",
                pics,
                mRequestBillBtn.isSelected() ? 1 : 2,
                mShareBtn.isSelected() ? 1 : 0,
                MyApplication.currentStar.getId());
        publishRequest.execute(new RequestCallback<BaseApiBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                //销毁加载框
                closeDialog();
            }

            @Override
            public void onSuccess(int code, BaseApiBean bean) {
                super.onSuccess(code, bean);
                // The second value, 1, differs from the post screen's 0.
                EventBus.getDefault().post(new IndexSelectBean(0, 1));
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
                        // `doRequestSync` runs on the IO thread, one picture at a time in list
                        // order. A failure yields an empty bean that the subscriber drops.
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
                    // This is reached on the IO thread after every picture has been handled. Two
                    // successes out of three pictures give a two-entry JSON array.
                    publishGo(pics);
                })
                .subscribe(uploadBean -> {
                    // Only uploads with a URL are kept.
                    if (!TextUtils.isEmpty(uploadBean.getUrl())) {
                        uploadBeanList.add(uploadBean);
                    }
                }, throwable -> runOnUiThread(() -> {
                    // An upload that throws (e.g. a path that can't be resolved) ends the wait.
                    closeDialog();
                    // The error comes from the IO thread, so the dialog and toast are moved to the
                    // UI thread.
                    UIToast.show(context, "图片上传失败");
                })));
    }

    // 带的视频的情况
    private void publishWithVideo() {
        // `false` separates a ticket from a post, and the last argument carries the same 1/2 type
        // that `publishGo` sends. The location is blanked while the button shows its prompt.
        UploadVideoBean uploadVideoBean = new UploadVideoBean(false,
                videoCoverUri,
                mContentView.getText().toString(),
                mLocationBtn.getText().toString().equals("您的位置？") ? "" : mLocationBtn.getText().toString(),
                mShareBtn.isSelected() ? 1 : 0,
                mRequestBillBtn.isSelected() ? 1 : 2);
        EventBus.getDefault().post(uploadVideoBean);
        finish();
    }

    // 销毁加载框
    private void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Resetting to null lets the next `publish` open a new dialog.
            loadingDialog = null;
        }
    }

    @Override
    protected int getContentView() {
        // Besides the inherited views, this layout must provide `request_bill_btn` and
        // `sell_bill_btn`.
        return R.layout.activity_publish_ticket;
    }
}
