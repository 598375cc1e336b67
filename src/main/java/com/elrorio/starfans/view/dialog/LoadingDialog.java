package com.elrorio.starfans.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.elrorio.starfans.R;

/**
 * A spinner shown while something loads; it can't be cancelled by the user.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
