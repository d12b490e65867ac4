package com.callenex.onelogin.sdk.model;

/**
 * getConfigs 返回的应用配置：运营商通道的 appId/appKey，model "0" 全网通道，"1" 按运营商分通道
 */
public class AppConfigBean {
    private String appId;
    private String appKey;
    private String model;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
