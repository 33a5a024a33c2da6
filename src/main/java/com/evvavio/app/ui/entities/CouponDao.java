/*
 * Models one red-packet coupon: its amounts, limits and usage flags as strings, plus a boolean
 * selection mark. Identity rests on redId alone, because equals and hashCode compare only that
 * field. Two coupons with the same id but different amounts or selection therefore count as equal
 * in lists and sets. The object travels between components as a Parcelable, and writeToParcel and
 * the Parcel constructor handle all seventeen fields in one fixed order.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponDao implements Parcelable {

	/**
	 *满...*
	 */
	private String fullAmt;

	/**
	 * 是否到用户的灰度上，当总投资金额大于这个值的时候，即可到达灰度*
	 */
	private String greyYn;
	/**
	 * 使用渠道*
	 */
	private String useChannel;
	/**
	 * 使用描述*
	 */
	private String useDesc;
	/**
	 * 使用类型*
	 */
	private String useType;

	public String getFullAmt() {
		return fullAmt;
	}

	public void setFullAmt(String fullAmt) {
		this.fullAmt = fullAmt;
	}

	public String getUseChannel() {
		return useChannel;
	}

	public void setUseChannel(String useChannel) {
		this.useChannel = useChannel;
	}

	public String getUseDesc() {
		return useDesc;
	}

	public void setUseDesc(String useDesc) {
		this.useDesc = useDesc;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public String getGreyYn() {
		return greyYn;
	}

	public void setGreyYn(String greyYn) {
		this.greyYn = greyYn;
	}

	/**
	 * 红包类型 5 代金券	
	 */
	private String redType;
	/**
	 * 红包名称
	 */
	private String redName;
	/**
	 * 红包金额	
	 */
	private String redAmt;
	/**
	 * 红包来源	welcome
	 */
	private String redSource;
	/**
	 * 24-有效期限制类型	
	 */
	private String redUseUpLimit;
	/**
	 * 24-有效期限制类型描述	
	 */
	private String redUseUpLimitDesc;
	/**
	 * 有效天数	
	 */
	private String redLimitDts;
	/**
	 * 是否已使用*
Y是
N否*
	 */
	private String userYn;
	/**
	 * 适用标的* 
适用所有00
适用新手标01
适用活期02
	 */
	private String useTarget;

	/**
	 * 是否已经过期*
N未过期
Y过期
	 */
	private String overdue;

	/**
	 * 选中状态
	 */
	private boolean isSelected;

	/**
	 * Values for userYn.
	 */
	public static final String USED_YES ="Y";
	public static final String USED_NO ="N";

	/**
	 * Values for overdue. They use the same letters as the USED constants but apply to a separate
	 * field.
	 */
	public static final String OVER_YES ="Y";
	public static final String OVER_NO ="N";
	/**
	 * PERCENT:百分比
	 * FULLCUT:  满减
	 */
	public static final String BAIFENBI = "PERCENT";
	/**
	 * BAIFENBI and MANJIAN name the two coupon kinds listed in the comment above. No field in this
	 * class is checked against them here.
	 */
	public static final String MANJIAN = "FULLCUT";

	/**
	 * redId is declared near the end of the class, which Java permits for fields. It is the sole
	 * key for equals and hashCode.
	 */
	public String getRedId() {
		return redId;
	}

	/**
	 * Changing redId on a coupon already held in a HashSet or used as a map key changes its hash.
	 * Later lookups then miss it.
	 */
	public void setRedId(String redId) {
		this.redId = redId;
	}

	public String getRedType() {
		return redType;
	}

	public void setRedType(String redType) {
		this.redType = redType;
	}

	public String getRedName() {
		return redName;
	}

	public void setRedName(String redName) {
		this.redName = redName;
	}

	public String getRedAmt() {
		return redAmt;
	}

	public void setRedAmt(String redAmt) {
		this.redAmt = redAmt;
	}

	public String getRedSource() {
		return redSource;
	}

	public void setRedSource(String redSource) {
		this.redSource = redSource;
	}

	public String getRedUseUpLimit() {
		return redUseUpLimit;
	}

	public void setRedUseUpLimit(String redUseUpLimit) {
		this.redUseUpLimit = redUseUpLimit;
	}

	public String getRedUseUpLimitDesc() {
		return redUseUpLimitDesc;
	}

	public void setRedUseUpLimitDesc(String redUseUpLimitDesc) {
		this.redUseUpLimitDesc = redUseUpLimitDesc;
	}

	public String getRedLimitDts() {
		return redLimitDts;
	}

	public void setRedLimitDts(String redLimitDts) {
		this.redLimitDts = redLimitDts;
	}

	public String getUserYn() {
		return userYn;
	}

	public void setUserYn(String userYn) {
		this.userYn = userYn;
	}

	public String getUseTarget() {
		return useTarget;
	}

	public void setUseTarget(String useTarget) {
		this.useTarget = useTarget;
	}

	public String getOverdue() {
		return overdue;
	}

	public void setOverdue(String overdue) {
		this.overdue = overdue;
	}

	/**
	 * Selection is a UI-side mark that equals ignores, so toggling it never changes which coupons
	 * compare equal.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * 红包ID	
	 */
	private String redId;

	/**
	 * Lists every field, including redId and isSelected. Nulls print as null.
	 */
	@Override
	public String toString() {
		return "CouponDao{" +
				"fullAmt='" + fullAmt + '\'' +
				", greyYn='" + greyYn + '\'' +
				", useChannel='" + useChannel + '\'' +
				", useDesc='" + useDesc + '\'' +
				", useType='" + useType + '\'' +
				", redId='" + redId + '\'' +
				", redType='" + redType + '\'' +
				", redName='" + redName + '\'' +
				", redAmt='" + redAmt + '\'' +
				", redSource='" + redSource + '\'' +
				", redUseUpLimit='" + redUseUpLimit + '\'' +
				", redUseUpLimitDesc='" + redUseUpLimitDesc + '\'' +
				", redLimitDts='" + redLimitDts + '\'' +
				", userYn='" + userYn + '\'' +
				", useTarget='" + useTarget + '\'' +
				", overdue='" + overdue + '\'' +
				", isSelected=" + isSelected +
				'}';
	}

	/**
	 * Leaves every string null and isSelected false.
	 */
	public CouponDao() {
	}

	/**
	 * Requires an exact class match through getClass, so an instance of a subclass never equals a
	 * CouponDao.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CouponDao couponDao = (CouponDao) o;

		// Two null redIds count as equal. For example, two coupons that both lack an id match each
		// other whatever their other fields hold.
		return redId != null ? redId.equals(couponDao.redId) : couponDao.redId == null;

	}

	/**
	 * Stays consistent with equals: the same redId gives the same hash, and a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		return redId != null ? redId.hashCode() : 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here is the wire format. The Parcel constructor reads the same sequence, so adding
	 * or moving a field means changing both together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fullAmt);
		dest.writeString(this.greyYn);
		dest.writeString(this.useChannel);
		dest.writeString(this.useDesc);
		dest.writeString(this.useType);
		dest.writeString(this.redId);
		dest.writeString(this.redType);
		dest.writeString(this.redName);
		dest.writeString(this.redAmt);
		dest.writeString(this.redSource);
		dest.writeString(this.redUseUpLimit);
		dest.writeString(this.redUseUpLimitDesc);
		dest.writeString(this.redLimitDts);
		dest.writeString(this.userYn);
		dest.writeString(this.useTarget);
		dest.writeString(this.overdue);
		// The flag is stored as one byte, 1 for true and 0 for false.
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
	}

	/**
	 * Rebuilds a coupon by reading in write order. Any mismatch would shift every later value into
	 * the wrong field.
	 */
	protected CouponDao(Parcel in) {
		this.fullAmt = in.readString();
		this.greyYn = in.readString();
		this.useChannel = in.readString();
		this.useDesc = in.readString();
		this.useType = in.readString();
		// redId is the sixth value both written and read.
		this.redId = in.readString();
		this.redType = in.readString();
		this.redName = in.readString();
		this.redAmt = in.readString();
		this.redSource = in.readString();
		this.redUseUpLimit = in.readString();
		this.redUseUpLimitDesc = in.readString();
		this.redLimitDts = in.readString();
		this.userYn = in.readString();
		this.useTarget = in.readString();
		this.overdue = in.readString();
		// Any nonzero byte reads back as true.
		this.isSelected = in.readByte() != 0;
	}

	/**
	 * Android uses CREATOR to rebuild coupons from a Parcel. CouponSelectedDao reads its list
	 * through it with createTypedArrayList.
	 */
	public static final Parcelable.Creator<CouponDao> CREATOR = new Parcelable.Creator<CouponDao>() {
		@Override
		public CouponDao createFromParcel(Parcel source) {
			return new CouponDao(source);
		}

		@Override
		public CouponDao[] newArray(int size) {
			return new CouponDao[size];
		}
	};
}
