/*
 * Holds a service reply made of a result code, a url, a checksum, a message and an sdPath int.
 * fromJson builds it from JSON, and it travels between components as a Parcelable. writeToParcel
 * and CREATOR must write and read the five fields in the same order.
 */
package com.zalnolio.framework.addon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class ServiceInfo implements Parcelable {
    private int result;
    private String url;
    private String md5;
    private String message;
    private int sdPath;

    public int getSdPath() {
        return sdPath;
    }

    public void setSdPath(int sdPath) {
        this.sdPath = sdPath;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null for a null or empty string and for text that is not a JSON object. Absent keys
     * fall back to optInt's 0 and optString's empty string, so parsing "{}" yields result 0 and
     * url "".
     */
    public static ServiceInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(json);
            ServiceInfo info = new ServiceInfo();
            info.setResult(object.optInt("result"));
            info.setMd5(object.optString("md5"));
            info.setUrl(object.optString("url"));
            // The JSON keys are "msg" and "sd_path", which differ from the field names they fill.
            info.setMessage(object.optString("msg"));
            info.setSdPath(object.optInt("sd_path"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is result, url, md5, message, sdPath, and parseParcel below reads in that same
        // order. A new field must go at the same position in both places.
        dest.writeInt(result);
        dest.writeString(url);
        dest.writeString(md5);
        dest.writeString(message);
        dest.writeInt(sdPath);
    }

    /**
     * createFromParcel and newArray only delegate to the two typed helpers.
     */
    public static Parcelable.Creator<ServiceInfo> CREATOR = new Parcelable.Creator() {
        public ServiceInfo parseParcel(Parcel in) {
            ServiceInfo info = new ServiceInfo();
            info.setResult(in.readInt());
            info.setUrl(in.readString());
            info.setMd5(in.readString());
            info.setMessage(in.readString());
            info.setSdPath(in.readInt());
            return info;
        }

        public ServiceInfo[] buildArray(int size) {
            return new ServiceInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return buildArray(size);
        }
    };
}
