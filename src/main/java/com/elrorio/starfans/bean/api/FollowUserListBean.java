/*
 * A list reply whose entries are UserBean objects; it adds nothing to BaseApiListBean.
 */
package com.elrorio.starfans.bean.api;

import com.elrorio.starfans.bean.user.UserBean;

public class FollowUserListBean extends BaseApiListBean<UserBean> {
}
