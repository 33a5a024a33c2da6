/*
 * Holds three notice settings and passes them between Android components as a Parcelable. A Parcel
 * is read back by position, so writeToParcel and the Parcel constructor must list the fields in
 * the same order. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Affiche implements Parcelable {

	/**
	 * 是否可以关闭公告*
	 */
	private String noticeCanCloseYn;
	/**
	 * 公告页面地址*
	 */
	private String noticePageUrl;
	/**
	 * 是否显示公告 N 不显示 Y 显示*
	 */
	private String noticeShowYn;

	public String getNoticeCanCloseYn() {
		return noticeCanCloseYn;
	}

	public void setNoticeCanCloseYn(String noticeCanCloseYn) {
		this.noticeCanCloseYn = noticeCanCloseYn;
	}

	public String getNoticePageUrl() {
		return noticePageUrl;
	}

	public void setNoticePageUrl(String noticePageUrl) {
		this.noticePageUrl = noticePageUrl;
	}

	public String getNoticeShowYn() {
		return noticeShowYn;
	}

	public void setNoticeShowYn(String noticeShowYn) {
		this.noticeShowYn = noticeShowYn;
	}

	@Override
	public String toString() {
		return "afficheResp{" +
				"noticeCanCloseYn='" + noticeCanCloseYn + '\'' +
				", noticePageUrl='" + noticePageUrl + '\'' +
				", noticeShowYn='" + noticeShowYn + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes noticeCanCloseYn, noticePageUrl and noticeShowYn in that order. A new field must be
	 * appended here and at the same position in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.noticeCanCloseYn);
		dest.writeString(this.noticePageUrl);
		dest.writeString(this.noticeShowYn);
	}

	public Affiche() {
	}

	/**
	 * Reads fields back in write order. A null written by writeString comes back as null from
	 * readString, so null fields survive the round trip.
	 */
	protected Affiche(Parcel in) {
		this.noticeCanCloseYn = in.readString();
		this.noticePageUrl = in.readString();
		this.noticeShowYn = in.readString();
	}

	/**
	 * newArray only allocates an array of the requested size, and its elements start as null.
	 */
	public static final Parcelable.Creator<Affiche> CREATOR = new Parcelable.Creator<Affiche>() {
		@Override
		public Affiche createFromParcel(Parcel source) {
			return new Affiche(source);
		}

		@Override
		public Affiche[] newArray(int size) {
			return new Affiche[size];
		}
	};
}
