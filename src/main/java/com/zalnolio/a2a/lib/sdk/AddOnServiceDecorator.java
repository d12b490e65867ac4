package com.zalnolio.a2a.lib.sdk;

import com.zalnolio.a2a.sdk.base.AddOnService;

/**
 * Every call is a silent no-op until a non-null add-on service has been set.
 */
public class AddOnServiceDecorator {

	private AddOnService addOnService;
	
	public void setAddOnService(AddOnService service) {
		this.addOnService = service;
	}
	
	public void startCheckAddOnService(String appguid, AddOnService.CheckDownloadCallback callback) {
		// wifiOnly defaults to true.
		startCheckAddOnService(true, appguid, callback);
	}

	public void startCheckAddOnService(boolean wifiOnly, String appguid, AddOnService.CheckDownloadCallback callback) {
		if (addOnService != null) {
			addOnService.startCheckDownload(wifiOnly, callback, appguid);
		}
	}

	public void stop() {
		if (addOnService != null) {
			addOnService.stop();
		}
	}

	public void downloadAndInstall() {
		if (addOnService != null) {
			addOnService.downloadAndInstall();
		}
	}

	public void dontDownloadAndInstall() {
		if (addOnService != null) {
			addOnService.dontDownloadAndInstall();
		}
	}
}
