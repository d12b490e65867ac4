/*
 * Bundles what one call request needs into a Parcelable passed between components: whether it is
 * forced, the decktopInfo and senderInfo parties, the quality, which side initiated it, and the
 * camera mode. The int constants give the values used for quality, requestIdentity and cameraMode.
 */
package com.zalnolio.a2a.lib.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestInfo implements Parcelable {
    public static final int REQUEST_CALLEE = 0;
    public static final int REQUEST_CALLER = 1;
    public static final int CAMERA_MODE_MONITOR = 0;
    public static final int CAMERA_MODE_VIDEO = 1;
    public static final int CAMERA_MODE_VIDEO_CALL = 2;
    public static final int QUALITY_LT = 0;
    public static final int QUALITY_SD = 1;
    public static final int QUALITY_HD = 2;
    public static final int QUALITY_NO = -1;
    public boolean isForce;
    public DesktopInfo decktopInfo;
    /**
     * Starts at QUALITY_NO (-1) rather than 0, which would equal QUALITY_LT. The Parcel
     * constructor overwrites it with the written value.
     */
    public int quality = QUALITY_NO;
    public int requestIdentity;//0:被呼叫，1：主动呼叫方
    public int cameraMode;
    public DesktopInfo senderInfo;

    public RequestInfo() {
    }

    /**
     * isForce travels as one byte, 1 for true, and any nonzero byte reads back as true. Fields
     * must be read in the order writeToParcel writes them, with decktopInfo before senderInfo.
     */
    protected RequestInfo(Parcel in) {
        isForce = in.readByte() != 0;
        decktopInfo = in.readParcelable(DesktopInfo.class.getClassLoader());
        senderInfo = in.readParcelable(DesktopInfo.class.getClassLoader());
        quality = in.readInt();
        requestIdentity = in.readInt();
        cameraMode = in.readInt();
    }


    public static final Creator<RequestInfo> CREATOR = new Creator<RequestInfo>() {
        @Override
        public RequestInfo createFromParcel(Parcel in) {
            return new RequestInfo(in);
        }

        @Override
        public RequestInfo[] newArray(int size) {
            return new RequestInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isForce ? 1 : 0));
        dest.writeParcelable(decktopInfo, flags);
        dest.writeParcelable(senderInfo, flags);
        dest.writeInt(quality);
        dest.writeInt(requestIdentity);
        dest.writeInt(cameraMode);
    }

    @Override
    public String toString() {
        return "RequestInfo{" +
                "isForce=" + isForce +
                ", decktopInfo=" + decktopInfo +
                ", quality=" + quality +
                ", requestIdentity=" + requestIdentity +
                ", cameraMode=" + cameraMode +
                ", senderInfo=" + senderInfo +
                '}';
    }
}
