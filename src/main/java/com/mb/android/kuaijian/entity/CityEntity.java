/*
 * Gson-mapped id and title pair shared by province, city and district entries; it is filled by
 * deserialisation and exposes only getters.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 省、市、区共用
 */
public class CityEntity {

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
