/*
 * One dialog with two choices. Each one closes the dialog first and then starts its publish screen
 * with the context the dialog was built with, so the dialog does not stay open behind the new
 * screen.
 */
package com.elrorio.starfans.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.elrorio.starfans.R;
import com.elrorio.starfans.activity.PublishPostActivity;
import com.elrorio.starfans.activity.PublishTicketActivity;

/**
 * Asks what to publish: a post or a ticket notice.
 */
public class PublishDialog extends Dialog {

    public PublishDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setContentView(R.layout.dialog_publish);
        findViewById(R.id.tv_post).setOnClickListener(v -> {
            dismiss();
            PublishPostActivity.startActivity(context);
        });
        findViewById(R.id.tv_ticket).setOnClickListener(v -> {
            dismiss();
            PublishTicketActivity.startActivity(context);
        });
    }
}
