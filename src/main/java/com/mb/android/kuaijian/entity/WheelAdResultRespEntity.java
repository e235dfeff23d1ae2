/*
 * Gson-filled holder for the list of ad items that is also Parcelable: writeToParcel writes the
 * list with writeList, and createFromParcel reads it back into a new ArrayList before wrapping it
 * through the nested Builder.
 */
package com.mb.android.kuaijian.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WheelAdResultRespEntity implements Parcelable {

	@SerializedName("list")
	List<WheelAdItemRespEntity> list;

	public List<WheelAdItemRespEntity> getList() {
		return list;
	}

	public void setList(List<WheelAdItemRespEntity> list) {
		this.list = list;
	}

	public WheelAdResultRespEntity() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(list);
	}

	public static final Parcelable.Creator<WheelAdResultRespEntity> CREATOR = new Creator<WheelAdResultRespEntity>() {

		@Override
		public WheelAdResultRespEntity[] newArray(int size) {
			return new WheelAdResultRespEntity[size];
		}

		@Override
		public WheelAdResultRespEntity createFromParcel(Parcel source) {
			ArrayList<WheelAdItemRespEntity> list = new ArrayList<WheelAdItemRespEntity>();
			// The item class's loader lets readList find WheelAdItemRespEntity's CREATOR for each
			// element, and the restored list is always an ArrayList whatever List type was
			// written.
			source.readList(list, WheelAdItemRespEntity.class.getClassLoader());
			return new Builder().setList(list).getWheelAdResultRespEntity();
		}

	};

	public static class Builder {
		/**
		 * Builder.setList stores the given list itself, not a copy, so later changes to that list
		 * show through the built object.
		 */
		private WheelAdResultRespEntity wheelAdResultRespEntity = new WheelAdResultRespEntity();

		public Builder setList(List<WheelAdItemRespEntity> list) {
			wheelAdResultRespEntity.list = list;
			return this;
		}

		public WheelAdResultRespEntity getWheelAdResultRespEntity() {
			return wheelAdResultRespEntity;
		}
	}
}
