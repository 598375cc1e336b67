package com.elrorio.starfans.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's image button (the viewer's share button is one).
 */
public class ImageButton extends android.widget.ImageButton {

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
