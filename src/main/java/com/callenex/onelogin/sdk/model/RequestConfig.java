package com.callenex.onelogin.sdk.model;

/**
 * 获取应用配置（getConfigs）的请求参数
 */
public class RequestConfig {
    private String appid;
    private String appkey;
    private String authcode;
    /** 运营商类型：1 移动，2 联通，3 电信，0 未知 */
    private int type;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
