/*
 * One ad item, filled by Gson from JSON keys and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel form a pair that must list the same six
 * fields in the same order, and the reading side rebuilds the object through the nested Builder.
 * The Builder assigns fields directly on a single instance it owns.
 */
package com.mb.android.kuaijian.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WheelAdItemRespEntity implements Parcelable{

	/**
	 * The String fields start as empty strings, so an instance made by the default constructor or
	 * the Builder holds no null text until a setter, Gson or a parcel puts one there.
	 */
	@SerializedName("id")
	String id = "";

	@SerializedName("title")
	String title = "";

	@SerializedName("targettype")
	int targettype;

	@SerializedName("targetid")
	String targetid = "";

	@SerializedName("imageurl")
	String imageurl = "";

	@SerializedName("weburl")
	String weburl = "";

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getTargettype() {
		return targettype;
	}

	public String getTargetid() {
		return targetid;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getWeburl() {
		return weburl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargettype(int targettype) {
		this.targettype = targettype;
	}

	public void setTargetid(String targetid) {
		this.targetid = targetid;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: createFromParcel reads id, title, targettype, targetid,
		// imageurl and weburl back in exactly this sequence, so adding or moving a field means
		// changing both methods together.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeInt(targettype);
		dest.writeString(targetid);
		dest.writeString(imageurl);
		dest.writeString(weburl);
	}

	public static final Parcelable.Creator<WheelAdItemRespEntity> CREATOR = new Creator<WheelAdItemRespEntity>() {

		@Override
		public WheelAdItemRespEntity[] newArray(int size) {
			return new WheelAdItemRespEntity[size];
		}

		@Override
		public WheelAdItemRespEntity createFromParcel(Parcel source) {
			String id = source.readString();
			String title = source.readString();
			int targettype = source.readInt();
			String targetid = source.readString();
			String imageurl = source.readString();
			String weburl = source.readString();

			return new Builder().setId(id).setTitle(title).setTargettype(targettype)
					.setTargetid(targetid).setImageurl(imageurl).setWeburl(weburl)
					.getWheelAdItemRespEntity();
		}

	};

	
	public static class Builder{
		/**
		 * Every setter writes into this one instance, and getWheelAdItemRespEntity hands it out
		 * without copying, so setter calls made afterwards still change the object already
		 * returned.
		 */
		private WheelAdItemRespEntity wheelAdItemRespEntity = new WheelAdItemRespEntity();
		
		public Builder setId(String id){
			wheelAdItemRespEntity.id = id;
			return this;
		}
		
		public Builder setTitle(String title){
			wheelAdItemRespEntity.title = title;
			return this;
		}
		
		public Builder setTargettype(int targettype){
			wheelAdItemRespEntity.targettype = targettype;
			return this;
		}
		
		public Builder setTargetid(String targetid){
			wheelAdItemRespEntity.targetid = targetid;
			return this;
		}
		
		public Builder setImageurl(String imageurl){
			wheelAdItemRespEntity.imageurl = imageurl;
			return this;
		}
		
		public Builder setWeburl(String weburl){
			wheelAdItemRespEntity.weburl = weburl;
			return this;
		}
		
		public WheelAdItemRespEntity getWheelAdItemRespEntity(){
			return wheelAdItemRespEntity;
		}
		
	}
	
}
