package com.elrorio.starfans.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A dialog that sits at the bottom of the window, full width.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int style) {
        super(context, style);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A floating dialog window wraps its content when the content is set; widen it here.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
