/*
 * Describes a remote party (nickname, id, avatar, token and extra data) as a Parcelable bean. It
 * is filled either from a parsed RelayInfo or field by field inside RelayInfo.parse. RequestInfo
 * carries two of them between components, and the avatar is nested as an AvatarInfo parcelable.
 */
package com.zalnolio.a2a.lib.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DesktopInfo implements Parcelable {
    private String nickName;
    private String id;
    private AvatarInfo avatar;
    private String token;
    private String extra;

    public DesktopInfo() {
    }

    /**
     * Requires relayInfo.getInfo() to be non-null, which parse gives only when the message had a
     * userinfo object. The avatar reference is shared, not copied, so changing it through either
     * object shows in both.
     */
    public DesktopInfo(RelayInfo relayInfo){
        this.id = relayInfo.getInfo().getId();
        this.nickName = relayInfo.getInfo().getNickName();
        this.avatar = relayInfo.getInfo().getAvatar();
        this.token = relayInfo.getInfo().getToken();
        this.extra = relayInfo.getInfo().getExtra();
    }

    /**
     * Must read in the same order writeToParcel writes. The AvatarInfo class loader lets the
     * Parcel find that class's CREATOR, and a null avatar written by writeParcelable reads back as
     * null.
     */
    protected DesktopInfo(Parcel in) {
        nickName = in.readString();
        id = in.readString();
        avatar = in.readParcelable(AvatarInfo.class.getClassLoader());
        token = in.readString();
        extra = in.readString();
    }

    public static final Creator<DesktopInfo> CREATOR = new Creator<DesktopInfo>() {
        @Override
        public DesktopInfo createFromParcel(Parcel in) {
            return new DesktopInfo(in);
        }

        @Override
        public DesktopInfo[] newArray(int size) {
            return new DesktopInfo[size];
        }
    };

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AvatarInfo getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarInfo avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "DesktopInfo{" +
                "nickName='" + nickName + '\'' +
                ", id='" + id + '\'' +
                ", avatar=" + avatar +
                ", token='" + token + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(id);
        dest.writeParcelable(avatar, flags);
        dest.writeString(token);
        dest.writeString(extra);
    }
}
