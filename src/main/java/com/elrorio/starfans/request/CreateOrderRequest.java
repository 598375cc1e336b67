/*
 * Sends six caller values to the CREATE_ORDER path and gives the address arguments keys prefixed
 * with address_. The request is typed on OrderBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.library.bean.OrderBean;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.base.http.RequestConstants;

public class CreateOrderRequest extends BaseApiRequest<OrderBean> {
    public CreateOrderRequest(String id, String  pid,String method,String name, String phone, String address) {
        // The id argument is sent under the plural key tids.
        mParams.put("tids", id);
        mParams.put("pid", pid);
        mParams.put("method", method);
        // The name, phone and address arguments become address_name, address_mobile and address.
        mParams.put("address_name", name);
        mParams.put("address_mobile", phone);
        mParams.put("address", address);
    }

    @Override
    protected String getPath() {
        return RequestConstants.CREATE_ORDER;
    }
}
