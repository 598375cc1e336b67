/*
 * Converts dp to pixels with rounding: 10dp at density 2.75 gives 28.
 */
package com.elrorio.library.utils;

public class UIUtils {
    public static int dp2px(float dp) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
