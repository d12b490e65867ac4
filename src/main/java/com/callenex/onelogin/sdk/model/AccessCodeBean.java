package com.callenex.onelogin.sdk.model;

/**
 * 预取号结果：accessCode、掩码手机号和运营商类型
 */
public class AccessCodeBean {
    private String accessCode;
    private String phone;
    private int operator;

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }
}
