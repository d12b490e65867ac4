package com.callenex.onelogin.sdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 取号结果：运营商类型、login token 及运营商返回的其他数据（others）
 */
public class TokenBean {
    private int operator;
    private String token;
    private String expiresIn;
    private String phone;
    private Map<String, String> others = new HashMap<>();

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Map<String, String> getOthers() {
        return others;
    }

    public void setOthers(String key, String value) {
        others.put(key, value);
    }
}
