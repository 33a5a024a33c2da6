/*
 * Carries version-upgrade data that is built either from a Gson JsonObject or from a Parcel, and
 * is exposed through getters only. The JSON constructor reads each key separately, so a missing
 * key or a JSON null leaves that field at its default. writeToParcel and the Parcel constructor
 * must handle the six fields in the same order, because the Parcel is read back positionally.
 * CREATOR lets Android rebuild instances, for example from Intent extras.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 版本升级信息
 */
public class UpgradeDao implements Parcelable {
    /**
     * 版本号（整数，与versionCode比较）
     */
    private String versionNo;
    /**
     * 显示的版本名
     */
    private String versionKey;
    /**
     * 更新介绍（html）
     */
    private String description;
    /**
     * 更新类型：1 强制更新
     */
    private int updateType;
    /**
     * 安装包下载地址
     */
    private String downloadUrl;
    /**
     * 安装包的md5值
     */
    private String md5;

    /**
     * The no-argument constructor leaves every String null and updateType 0.
     */
    public UpgradeDao() {
    }

    /**
     * 从应答的extra对象读取升级信息
     */
    public UpgradeDao(JsonObject extra) {
        // A null extra yields an object with all Strings null and updateType 0, which is not the
        // forced value 1.
        if (extra == null)
            return;
        versionNo = getString(extra, "versionNo");
        versionKey = getString(extra, "versionKey");
        description = getString(extra, "description");
        // updateType is read apart from the others because it is an int. A missing key or a JSON
        // null keeps 0, and a non-numeric string makes getAsInt throw.
        JsonElement type = extra.get("updateType");
        if (type != null && !type.isJsonNull()) {
            updateType = type.getAsInt();
        }
        downloadUrl = getString(extra, "downloadUrl");
        md5 = getString(extra, "md5");
    }

    /**
     * Returns null for an absent key or a JSON null, and otherwise returns Gson's string form of
     * the element.
     */
    private static String getString(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * The read order here must match writeToParcel exactly. Swapping two readString calls would
     * silently swap those fields.
     */
    protected UpgradeDao(Parcel in) {
        versionNo = in.readString();
        versionKey = in.readString();
        description = in.readString();
        updateType = in.readInt();
        downloadUrl = in.readString();
        md5 = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UpgradeDao> CREATOR = new Creator<UpgradeDao>() {
        @Override
        public UpgradeDao createFromParcel(Parcel in) {
            return new UpgradeDao(in);
        }

        @Override
        public UpgradeDao[] newArray(int size) {
            return new UpgradeDao[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor: four strings in order,
        // then the int, then two more strings.
        dest.writeString(versionNo);
        dest.writeString(versionKey);
        dest.writeString(description);
        dest.writeInt(updateType);
        dest.writeString(downloadUrl);
        dest.writeString(md5);
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionKey() {
        return versionKey;
    }

    public String getDescription() {
        return description;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String toString() {
        return "UpgradeDao{" +
                "versionNo='" + versionNo + '\'' +
                ", versionKey='" + versionKey + '\'' +
                ", description='" + description + '\'' +
                ", updateType=" + updateType +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
