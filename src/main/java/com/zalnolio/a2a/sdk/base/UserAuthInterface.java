package com.zalnolio.a2a.sdk.base;

/**
 * Callback interface user authorization
 */
public interface UserAuthInterface {
    /**
     * Set user authorization callback method
     * 
     * @param requestFrom the other end information
     * 
     * @return true if the connection is authorized
     */
    boolean onAuthUser(UserData requestFrom);
}
