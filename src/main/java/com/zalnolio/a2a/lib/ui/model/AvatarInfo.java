/*
 * A mutable bean holding an avatar's path, folder, name and default image type, which can be
 * passed between Android components as a Parcel. RelayInfo reads and writes the same four fields
 * as JSON under the key constants declared here. DesktopInfo embeds one of these as its avatar.
 */
package com.zalnolio.a2a.lib.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AvatarInfo implements Parcelable {
    private String path;
    private String folder;
    private String name;
    private int defaultImageType;

    /**
     * These are the JSON keys RelayInfo uses. DEFAULT_IMAGE_TYPE is upper-case, unlike the other
     * three, so both sender and receiver must use that exact spelling.
     */
    public static final String NAME = "name";
    public static final String FOLDER = "folder";
    public static final String PATH = "path";
    public static final String DEFAULT_IMAGE_TYPE = "DEFAULT_IMAGE_TYPE";
    public AvatarInfo() {
    }

    /**
     * Copies each field from avatarInfo, which must be non-null. Later setter calls on either
     * instance do not change the other.
     */
    public AvatarInfo(AvatarInfo avatarInfo) {
        this.path = avatarInfo.path;
        this.folder = avatarInfo.folder;
        this.name = avatarInfo.name;
        this.defaultImageType = avatarInfo.defaultImageType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other shifts every later field.
     */
    public AvatarInfo(Parcel in) {
        path = in.readString();
        folder = in.readString();
        name = in.readString();
        defaultImageType = in.readInt();
    }

    public static final Creator<AvatarInfo> CREATOR = new Creator<AvatarInfo>() {
        @Override
        public AvatarInfo createFromParcel(Parcel in) {
            return new AvatarInfo(in);
        }

        @Override
        public AvatarInfo[] newArray(int size) {
            return new AvatarInfo[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDefaultImageType() {
        return defaultImageType;
    }

    public void setDefaultImageType(int defaultImageType) {
        this.defaultImageType = defaultImageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(folder);
        dest.writeString(name);
        dest.writeInt(defaultImageType);
    }

    @Override
    public String toString() {
        return "AvatarInfo{" +
                "path='" + path + '\'' +
                ", folder='" + folder + '\'' +
                ", name='" + name + '\'' +
                ", defaultImageType=" + defaultImageType +
                '}';
    }
}
