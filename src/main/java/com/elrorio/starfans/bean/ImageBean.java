/*
 * Carries one url across intents through Parcelable. writeToParcel writes the url, and the Parcel
 * constructor reads it back, so any field added later must be written and read in the same order.
 * CREATOR is the static factory Android uses to rebuild single beans and arrays of them.
 */
package com.elrorio.starfans.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of a post, passed to the viewers in the "images" extra.
 */
public class ImageBean implements Parcelable {
    private String url;

    public ImageBean(String url) {
        this.url = url;
    }

    protected ImageBean(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
