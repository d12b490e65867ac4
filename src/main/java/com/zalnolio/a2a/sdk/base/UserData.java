package com.zalnolio.a2a.sdk.base;

public final class UserData {
    /**
     * User OS type
     */
    public static enum OsType {
        /**
         * Android platform
         */
        ANDROID(0),
        
        /**
         * IOS platform
         */
        IOS(1),
        
        /**
         * Windows platform
         */
        WINDOWS(2),
        
        /**
         * Web platform
         */
        WEB(3);
        
        /**
         * Holds the code given to the constructor, from ANDROID 0 through WEB 3. It is private
         * with no getter, so only this enum can read it.
         */
        private int type;
        
        private OsType(final int t) {
            this.type = t;
        }
    }
    
    /**
     * User account id
     */
    public String accountId;

    /**
     * User name
     */
    public String userName;
    
    /**
     * The request id
     */
    public String requestId;
    
    /**
     * OS type of this user
     */
    public OsType osType;
    
    /**
     * OS version of this user
     */
    public String osVersion;
}
