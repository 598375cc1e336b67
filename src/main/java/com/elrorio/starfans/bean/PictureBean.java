package com.elrorio.starfans.bean;

/**
 * A picture or video chosen for publishing; url is the chosen Uri as a string.
 */
public class PictureBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
