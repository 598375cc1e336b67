/*
 * Sends no parameters of its own to a literal MQTT config path. The request is typed on MqttBean.
 */
package com.elrorio.starfans.request;

import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.MqttBean;

public class GetMqttClientRequest extends BaseApiRequest<MqttBean> {
    @Override
    protected String getPath() {
        return "/dy/mqtt/get_config";
    }
}
