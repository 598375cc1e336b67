/*
 * Holds one image url and the context to act from, both set by setShareData, and wires its buttons
 * when the caller sets the layout. Share sends the url as plain text through a chooser. Save
 * either posts the ad event or calls download, which writes the file on a low-priority thread and
 * shows a toast on the main one. setShareData must run before share or save is tapped, as both
 * read url and shareContext.
 */
package com.elrorio.starfans.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.elrorio.library.utils.UIToast;
import com.elrorio.library.utils.thread.ThreadType;
import com.elrorio.library.utils.thread.ThreadUtils;
import com.elrorio.starfans.R;
import com.elrorio.starfans.event.DownloadShowAdEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Share or save one image. The caller sets the layout (dialog_share_image) and the data.
 */
public class ShareImageDialog extends Dialog {
    private String url;
    private Context shareContext;
    /**
     * Together with isDownload, decides whether save posts the ad event instead of downloading.
     */
    private boolean incomeSwitch;
    private boolean isDownload;

    public ShareImageDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must hold btn_share, btn_save and btn_cancel, or the lookups below return
        // null.
        super.setContentView(layoutResID);
        findViewById(R.id.btn_share).setOnClickListener(v -> {
            dismiss();
            // The url itself is shared as text, not the image file.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, url);
            shareContext.startActivity(Intent.createChooser(send, "分享"));
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            dismiss();
            // With income on, the first save of an image is paid for by the reward ad.
            if (incomeSwitch && !isDownload) {
                EventBus.getDefault().post(new DownloadShowAdEvent(1));
            } else {
                download();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void setShareData(String url, Context context) {
        this.url = url;
        this.shareContext = context;
    }

    public void setIncomeSwitch(boolean incomeSwitch) {
        this.incomeSwitch = incomeSwitch;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    /**
     * Fetches the image off the main thread into the app's pictures folder, then toasts.
     */
    public void download() {
        // The toast is posted through this main-looper handler because the worker thread below
        // must not touch views.
        Handler main = new Handler(Looper.getMainLooper());
        ThreadUtils.execute(ThreadType.Low, () -> {
            File dir = shareContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // The file keeps the url's last path segment, so .../pics/a.png saves as a.png; a url
            // without one gets the current millis plus ".jpg".
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(dir, name == null ? System.currentTimeMillis() + ".jpg" : name);
            boolean saved = false;
            // OkHttp's builder throws IllegalArgumentException for a malformed url, which the
            // catch below also takes; any failure leaves saved false.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // The whole body is read into memory before it is written.
                        out.write(response.body().bytes());
                    }
                    saved = true;
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // A non-success HTTP status also ends here with the failure message.
            String msg = saved ? "已保存到相册" : "保存失败";
            main.post(() -> UIToast.show(shareContext, msg));
        });
    }
}
