/*
 * Shows and hides the soft keyboard for a view through the InputMethodManager of that view's
 * context. It also judges whether the keyboard is open from how much of the window is hidden.
 */
package com.elrorio.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(View view) {
        // Focus comes first because the manager shows the keyboard only for the view that has
        // focus.
        view.requestFocus();
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the keyboard covers more than a quarter of the window.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getRootView().getHeight();
        // Example: with a 2000px root and a visible frame ending at 1200, 800 > 500, so the
        // keyboard counts as shown.
        return height - visible.bottom > height / 4;
    }
}
