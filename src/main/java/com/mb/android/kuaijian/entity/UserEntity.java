/*
 * Logged-in user record persisted as JSON under one preferences key. getInstance builds a new
 * object from the stored text on each call, so changes to an instance stay local until born(user)
 * writes them back. born() reports logged-in when the signature is non-empty, and loginOut clears
 * both the field and the stored entry.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 当前登录的企业用户，保存在 SharedPreferences 中，重启后仍在
 */
public class UserEntity {
	private static final String KEY_USER = "KEY_USER";

	@SerializedName("userid")
	private String userid;
	@SerializedName("username")
	private String username;
	@SerializedName("mobile")
	private String mobile;
	@SerializedName("email")
	private String email;
	@SerializedName("contactphone")
	private String contactphone;
	@SerializedName("contactperson")
	private String contactperson;
	@SerializedName("avatar_org")
	private String avatar_org;
	@SerializedName("usignature")
	private String usignature;

	/**
	 * 已保存的用户；未登录时为空用户
	 */
	public static UserEntity getInstance() {
		// Nothing is cached, so each call parses again and two calls return separate objects.
		UserEntity user = JsonHelper.fromJson(PreferencesHelper.getInstance().getString(KEY_USER, null),
				UserEntity.class);
		// When parsing yields null, an empty user is returned whose born() is false.
		return user == null ? new UserEntity() : user;
	}

	/**
	 * 是否已登录
	 */
	public boolean born() {
		return Helper.isNotEmpty(usignature);
	}

	/**
	 * 保存服务器返回的用户；它不带签名时沿用当前签名
	 */
	public void born(UserEntity user) {
		// The receiver supplies the fallback; for example, a reply without usignature keeps the
		// signature of the instance this is called on.
		if (Helper.isEmpty(user.usignature)) {
			user.usignature = usignature;
		}
		// The whole stored entry is overwritten with the given user.
		PreferencesHelper.getInstance().putString(KEY_USER, new Gson().toJson(user));
	}

	public void loginOut() {
		// The field is cleared too, so this instance also reports logged out.
		usignature = null;
		PreferencesHelper.getInstance().putString(KEY_USER, null);
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContactphone() {
		return contactphone;
	}

	public void setContactphone(String contactphone) {
		this.contactphone = contactphone;
	}

	public String getContactperson() {
		return contactperson;
	}

	public void setContactperson(String contactperson) {
		this.contactperson = contactperson;
	}

	public String getAvatar_org() {
		return avatar_org;
	}

	public String getUsignature() {
		return usignature;
	}

	public void setUsignature(String usignature) {
		this.usignature = usignature;
	}
}
