/*
 * Records which coupons a user has picked. type says whether the choice is nothing, a list of
 * percent or full-reduction coupons, or one rate coupon, and the matching field carries the data.
 * setDataNull clears all three fields, while setmRateCouponDao switches type to the rate code.
 * equals checks type first and then only the field that type uses. Parceling writes type, then the
 * rate coupon, then the list.
 */
package com.evvavio.app.ui.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponSelectedDao implements Parcelable {
	/**标识当前选中没有选中*/
	public static final int TYPE_NONE = 0;
	/**标识当前选中百分比券*/
	public static final int TYPE_PERCENT = 1;
	/**标识当前选中满减券*/
	public static final int TYPE_MANJIAN = 2;
	/**标识当前选中加息券*/
	public static final int TYPE_JIAXI = 3;
	/**
	 * 如果 大于0，说明选中了满减或者百分比券
	 */
	public List<CouponDao> list;
	/**
	 * 标记
	 */
	public int type = TYPE_NONE;
	/**
	 * 加息券
	 */
	public RateCouponDao mRateCouponDao;

	/**
	 * Constructor for list selections. mRateCouponDao stays null.
	 */
	public CouponSelectedDao(int type, List<CouponDao> list) {
		this.list = list;
		this.type = type;
	}

	/**
	 * Resets the object to the empty state, with type TYPE_NONE and both payloads null.
	 */
	public void setDataNull(){
		this.type = TYPE_NONE;
		this.list = null;
		this.mRateCouponDao = null;
	}

	/**
	 * Constructor for a rate coupon. list stays null, and type is taken as given rather than
	 * forced to TYPE_JIAXI.
	 */
	public CouponSelectedDao(int type,RateCouponDao mRateCouponDao) {
		this.type = type;
		this.mRateCouponDao = mRateCouponDao;
	}

	public List<CouponDao> getList() {
		return list;
	}

	/**
	 * Sets list and type together. mRateCouponDao keeps its old value.
	 */
	public void setList(List<CouponDao> list,int type) {
		this.type = type;
		this.list = list;
	}

	public RateCouponDao getmRateCouponDao() {
		return mRateCouponDao;
	}

	/**
	 * 代表的是加息 type 设置为 3
	 * @param mRateCouponDao
	 */
	public void setmRateCouponDao(RateCouponDao mRateCouponDao) {
		// Forces type to TYPE_JIAXI but leaves list untouched, so an earlier list is still held.
		type = TYPE_JIAXI;
		this.mRateCouponDao = mRateCouponDao;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		// A null rate coupon is written as null and reads back as null.
		dest.writeParcelable(this.mRateCouponDao, flags);
		// A null list is written as a marker, and createTypedArrayList then returns null for it.
		dest.writeTypedList(this.list);
	}

	protected CouponSelectedDao(Parcel in) {
		this.type = in.readInt();
		// The class loader lets readParcelable find RateCouponDao while unmarshalling.
		this.mRateCouponDao = in.readParcelable(RateCouponDao.class.getClassLoader());
		// Rebuilds each CouponDao through its CREATOR, in list order.
		this.list = in.createTypedArrayList(CouponDao.CREATOR);
	}

	public static final Parcelable.Creator<CouponSelectedDao> CREATOR = new Parcelable.Creator<CouponSelectedDao>() {
		@Override
		public CouponSelectedDao createFromParcel(Parcel source) {
			return new CouponSelectedDao(source);
		}

		@Override
		public CouponSelectedDao[] newArray(int size) {
			return new CouponSelectedDao[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CouponSelectedDao that = (CouponSelectedDao) o;
		// Different types never match. For TYPE_NONE this check alone decides, so any two empty
		// selections are equal.
		if(type != that.type){
			return false;
		}
		if(type == that.type) {
			if (this.type == TYPE_JIAXI) {
				if (mRateCouponDao == null ? that.mRateCouponDao != null : !mRateCouponDao.equals(that.mRateCouponDao)) {
					return false;
				}
			} else if (this.type == TYPE_MANJIAN || this.type == TYPE_PERCENT) {
				// List equality uses CouponDao.equals, so two lists match when their redIds match
				// in the same order. list must be non-null for these two types.
				return list.equals(that.list);
			}
		}
		return true;
	}

	/**
	 * Returns only type. This stays consistent with equals, since equal objects share a type, but
	 * all selections of one type share a hash.
	 */
	@Override
	public int hashCode() {
		return type;
	}
}
