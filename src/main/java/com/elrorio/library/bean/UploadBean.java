package com.elrorio.library.bean;

/**
 * Reply of a file upload: the url the file is served under.
 */
public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
