package com.elrorio.starfans.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elrorio.starfans.R;

public class ImgLoadUtil {

    /**
     * Loads the url with the default avatar shown until it arrives; circle crops it round.
     */
    public static void loadIntoView(ImageView imageView, String url, boolean circle) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.iv_default_avatar);
        if (circle) {
            options = options.transform(new CircleCrop());
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
