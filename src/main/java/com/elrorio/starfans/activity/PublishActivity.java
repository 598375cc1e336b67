/*
 * Base screen for publishing. It owns the shared form: text, city, location, share toggle and
 * picked media, while subclasses implement publish(), which is called from the publish button.
 * Picking media fills mPicList, isVideo and videoCoverUri in onActivityResult. The location
 * button's text and the share button's selected state hold the user's choices, for subclasses to
 * read when they publish.
 */
package com.elrorio.starfans.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import com.elrorio.library.base.BaseActivity;
import com.elrorio.starfans.R;
import com.elrorio.starfans.bean.ImageBean;
import com.elrorio.starfans.bean.PictureBean;
import com.elrorio.starfans.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 发帖和小吊票共用的发布页
 */
public abstract class PublishActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to recognise the media picker's result.
     */
    private static final int REQUEST_PICK = 1;
    /**
     * This placeholder is also the "no location" marker: editLocation compares the button text
     * against it, and a blank entry resets the button to it.
     */
    private static final String NO_LOCATION = "您的位置？";

    protected TextView mHeaderView;
    protected EditText mContentView;
    // The city for tickets; the post screen has none.
    protected EditText mTitleView;
    protected TextView mLocationBtn;
    protected TextView mShareBtn;
    private TextView mPicsView;

    // The chosen pictures, or the one chosen video.
    protected List<PictureBean> mPicList = new ArrayList<>();
    /**
     * True only when the latest pick contained a video; in that case mPicList holds exactly that
     * one item.
     */
    protected boolean isVideo;
    // The chosen video's Uri; it is what gets uploaded for a video publish.
    protected Uri videoCoverUri;
    protected LoadingDialog loadingDialog;

    /**
     * Invoked by the publish button; implementations read the fields above.
     */
    protected abstract void publish();

    @Override
    protected void onFindView() {
        mHeaderView = findViewById(R.id.publish_header);
        mContentView = findViewById(R.id.publish_content);
        mTitleView = findViewById(R.id.publish_title);
        mLocationBtn = findViewById(R.id.publish_location_btn);
        mShareBtn = findViewById(R.id.publish_share_btn);
        mPicsView = findViewById(R.id.publish_pics);
    }

    @Override
    protected boolean onInitData() {
        return true;
    }

    @Override
    protected void onInitView() {
        mLocationBtn.setText(NO_LOCATION);
    }

    @Override
    protected void onSetListener() {
        findViewById(R.id.publish_back_btn).setOnClickListener(this);
        findViewById(R.id.publish_btn).setOnClickListener(this);
        findViewById(R.id.publish_add_btn).setOnClickListener(this);
        mLocationBtn.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        mPicsView.setOnClickListener(this);
    }

    @Override
    protected void onRequestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_back_btn:
                finish();
                break;
            case R.id.publish_btn:
                publish();
                break;
            case R.id.publish_add_btn:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, REQUEST_PICK);
                break;
            case R.id.publish_location_btn:
                editLocation();
                break;
            case R.id.publish_share_btn:
                // The share choice is kept only as this button's selected state, toggled on each
                // tap.
                mShareBtn.setSelected(!mShareBtn.isSelected());
                break;
            case R.id.publish_pics:
                // 预览已选的图片或视频
                ArrayList<ImageBean> images = new ArrayList<>();
                for (PictureBean bean : mPicList) {
                    images.add(new ImageBean(bean.getUrl()));
                }
                // The preview gets type 1 for a video and 0 for pictures, and always opens at the
                // first item.
                startActivity(new Intent(context, PreviewActivity.class).putExtra("images", images)
                        .putExtra("type", isVideo ? 1 : 0).putExtra("position", 0));
                break;
        }
    }

    // 输入位置，留空则恢复为未设置
    private void editLocation() {
        final EditText input = new EditText(context);
        // The current text is prefilled only when it is a real location, so the placeholder never
        // ends up in the input.
        if (!NO_LOCATION.equals(mLocationBtn.getText().toString())) {
            input.setText(mLocationBtn.getText());
        }
        new AlertDialog.Builder(context)
                .setTitle("您的位置")
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    String place = input.getText().toString().trim();
                    // Input is trimmed first. For example, "  " or "" restores NO_LOCATION, while
                    // " Paris " is stored as "Paris".
                    mLocationBtn.setText(TextUtils.isEmpty(place) ? NO_LOCATION : place);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A new choice replaces the old one. A video among the chosen items is taken alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result without data, leaving the
        // current selection as it is.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // A multi-item pick arrives as ClipData and a single item as getData. If both are null,
        // uris stays empty and the reset below still clears the old choice, so the label reads "已选
        // 0 张图片".
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Resetting all three before the loop is what makes a new pick replace the old one instead
        // of adding to it.
        mPicList.clear();
        isVideo = false;
        videoCoverUri = null;
        for (Uri uri : uris) {
            PictureBean bean = new PictureBean();
            bean.setUrl(uri.toString());
            // At the first video, the pictures gathered so far are dropped and the loop stops. For
            // example, [image, video, image] becomes just [video] with isVideo true.
            if (isVideoUri(uri)) {
                isVideo = true;
                videoCoverUri = uri;
                mPicList.clear();
                mPicList.add(bean);
                break;
            }
            mPicList.add(bean);
        }
        mPicsView.setText(isVideo ? "已选视频" : String.format("已选 %d 张图片", mPicList.size()));
    }

    private boolean isVideoUri(Uri uri) {
        // The resolver's MIME type comes first. When it is unknown, the type is guessed from the
        // URI's extension, so for example ".../a.mp4" gives "video/mp4". If neither is known, the
        // item counts as a picture.
        String type = getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        return type != null && type.startsWith("video/");
    }
}
