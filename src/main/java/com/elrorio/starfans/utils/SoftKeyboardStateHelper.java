package com.elrorio.starfans.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes: on every layout of the activity's window the
 * visible height is compared with the window's; the keyboard counts as shown when it covers more
 * than a quarter of it.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private boolean keyboardShown;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyboardStateHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = rootView.getRootView().getHeight();
        int keyboardHeight = windowHeight - visible.bottom;
        boolean shown = keyboardHeight > windowHeight / 4;
        if (shown == keyboardShown || listener == null) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            listener.keyBoardShow(keyboardHeight);
        } else {
            listener.keyBoardHide(keyboardHeight);
        }
    }
}
