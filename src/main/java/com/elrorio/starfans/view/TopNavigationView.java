package com.elrorio.starfans.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrorio.library.utils.UIUtils;

/**
 * A screen's title bar: a back button on the left and the title in the middle.
 */
public class TopNavigationView extends FrameLayout {

    private final TextView backView;
    private final TextView titleView;

    public TopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new TextView(context);
        backView.setText("返回");
        backView.setTextSize(15);
        backView.setTextColor(Color.parseColor("#333333"));
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setMinHeight(UIUtils.dp2px(48));
        backView.setPadding(UIUtils.dp2px(15), 0, UIUtils.dp2px(15), 0);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        // Like android:onClick="onClick" in a layout: the back button goes to the screen's
        // onClick unless the screen sets its own listener.
        if (context instanceof OnClickListener) {
            backView.setOnClickListener((OnClickListener) context);
        }

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public TextView leftBtn() {
        return backView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
