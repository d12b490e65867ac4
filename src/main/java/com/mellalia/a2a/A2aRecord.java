/*
 * Holds one record as a uid, a send time in milliseconds and a status code, and moves it across
 * Android Parcels so that A2aRecordCache can store it under its uid.
 */
package com.mellalia.a2a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A2aRecord
 * 遥控发送未接收的bean
 */
public class A2aRecord implements Parcelable {

    public String uid;//本次推送uid
    public long time;//本次推送发出时间
    /**
     * Status code. A2aRecordCache stores a record only when this is CODE_PUSH_RESPONSE_TIME_OUT or
     * CODE_SENDER_EXIT.
     */
    public int code;

    /**
     * 推送一直无反馈超时
     */
    public static final int CODE_PUSH_RESPONSE_TIME_OUT = 1;
    /**
     * 用户主动取消等待
     */
    public static final int CODE_USER_CANCEL = 2;
    /**
     * 被控对方现在正在监听A2a接受，远程可以发起监听
     */
    public static final int CODE_ACCEPT = 3;

    /**
     * 用户退出
     */
    public static final int CODE_SENDER_EXIT = 4;

    public A2aRecord() {

    }

    /**
     * Reads the fields in the same order writeToParcel writes them: string, long, int. Changing
     * one order without the other breaks decoding.
     */
    protected A2aRecord(Parcel in) {
        uid = in.readString();
        time = in.readLong();
        code = in.readInt();
    }

    public static final Creator<A2aRecord> CREATOR = new Creator<A2aRecord>() {
        @Override
        public A2aRecord createFromParcel(Parcel in) {
            return new A2aRecord(in);
        }

        @Override
        public A2aRecord[] newArray(int size) {
            return new A2aRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeLong(time);
        dest.writeInt(code);
    }

    @Override
    public String toString() {
        return "A2aRecord{" +
                "uid='" + uid + '\'' +
                ", time=" + time +
                ", code=" + code +
                '}';
    }
}
