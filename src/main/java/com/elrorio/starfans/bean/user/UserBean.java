/*
 * A user's identity, display names, avatar, sign, fan count and two flags. The Parcel constructor
 * and writeToParcel mirror each other field for field. Only uid, stage name, avatar and the follow
 * flag have setters; the other fields are set only by the Parcel constructor or the code that
 * fills the bean. Two getters return the same is_follow flag.
 */
package com.elrorio.starfans.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user or star as the lists and the profile return it; Parcelable for intent extras and MMKV.
 */
public class UserBean implements Parcelable {

    private String uid;
    private String nickname;
    private String stage_name;
    private String avatar;
    private String sign;
    private int fans;
    private boolean is_follow;
    private boolean is_star;

    /**
     * Leaves every field at its default: null strings, 0 fans and both flags false.
     */
    public UserBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, five strings, an int, then two bytes; a new
     * field must go at the same place in both methods.
     */
    protected UserBean(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        stage_name = in.readString();
        avatar = in.readString();
        sign = in.readString();
        fans = in.readInt();
        // Booleans travel as bytes, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        is_follow = in.readByte() != 0;
        is_star = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(stage_name);
        dest.writeString(avatar);
        dest.writeString(sign);
        dest.writeInt(fans);
        dest.writeByte((byte) (is_follow ? 1 : 0));
        dest.writeByte((byte) (is_star ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public int getFans() {
        return fans;
    }

    public boolean getIs_follow() {
        return is_follow;
    }

    /**
     * Returns the same flag as getIs_follow.
     */
    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_star() {
        return is_star;
    }
}
