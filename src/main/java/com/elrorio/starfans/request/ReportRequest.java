package com.elrorio.starfans.request;

import com.elrorio.library.http.RequestCallback;
import com.elrorio.starfans.base.http.BaseApiRequest;

/**
 * 树洞点击上报: path /dy/treehole/report_click, no params; the reply is not read.
 */
public class ReportRequest extends BaseApiRequest<String> {

    public static void reportTreeClick() {
        new ReportRequest().execute(new RequestCallback<String>() {
        });
    }

    @Override
    protected String getPath() {
        return "/dy/treehole/report_click";
    }
}
