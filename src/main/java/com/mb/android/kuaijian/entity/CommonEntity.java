/*
 * Gson envelope with the result code and message that the responses share; callers compare the
 * code with the string "0", and subclasses add the payload.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 所有接口返回的公共部分："0" 为成功
 */
public class CommonEntity {

	@SerializedName("ResultCode")
	private String ResultCode;

	@SerializedName("ResultMessage")
	private String ResultMessage;

	public String getResultCode() {
		return ResultCode;
	}

	public String getResultMessage() {
		return ResultMessage;
	}
}
