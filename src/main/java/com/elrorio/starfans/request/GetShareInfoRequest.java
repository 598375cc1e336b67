/*
 * Targets the GET_SHARE_INFO path. Each of its three constructors sets catid, either from the type
 * argument or as the literal "2", and then adds an id or a url. The request is typed on
 * ShareInfoBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;
import com.elrorio.starfans.bean.api.ShareInfoBean;

public class GetShareInfoRequest extends BaseApiRequest<ShareInfoBean> {

	public static int TYPE_APP = 1;
	/**
	 * TYPE_POST has no initializer, so it holds 0, the default for a static int.
	 */
	public static int TYPE_POST;
	public static int TYPE_ACTIVE = 2;
	public static int TYPE_SHOW = 3;
	public static int TYPE_PK = 4;
	public static int TYPE_PK_RESULT = 5;
	public static int TYPE_GAME = 6;

	public GetShareInfoRequest(int type, String pid) {
		// The int type is sent as text, so TYPE_SHOW gives catid "3".
		mParams.put("catid", "" + type);
		mParams.put("id", pid);
	}

	public GetShareInfoRequest(int type, String pid, String showid) {
		mParams.put("catid", "" + type);
		mParams.put("id", pid);
		// The showid argument is added under the key rid.
		mParams.put("rid", showid);
	}

	public GetShareInfoRequest(String wapurl) {
		// catid is hard-coded to "2", the value TYPE_ACTIVE is initialized with.
		mParams.put("catid", "2");
		mParams.put("url", wapurl);
	}

	@Override
	protected String getPath() {
		return RequestConstants.GET_SHARE_INFO;
	}

}
