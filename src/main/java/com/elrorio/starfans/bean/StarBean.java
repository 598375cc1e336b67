/*
 * A star as ChangeStarEvent carries it when the user picks another current star: id, stage name,
 * avatar and sign, each with a getter and a setter.
 */
package com.elrorio.starfans.bean;

public class StarBean {

    private String id;
    private String stage_name;
    private String avatar;
    private String sign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setSign(String sign) {
        this.sign = sign;
    }
}
