/*
 * Stand-in for the remote-desktop SDK's holder of its screen-capture service
 * (com.zalnolio.framework.graphic.screenshot.service.RemoteServiceManager): CChelperService registers itself
 * here while it runs.
 */
package com.zalnolio.framework.graphic.screenshot.service;

public class RemoteServiceManager {
    private static final RemoteServiceManager INSTANCE = new RemoteServiceManager();
    private CChelperService service;

    public static RemoteServiceManager getInstance() {
        return INSTANCE;
    }

    public void setService(CChelperService service) {
        this.service = service;
    }

    public boolean isServiceRunning() {
        return service != null;
    }
}
