/*
 * Gson response body whose ResultData key holds a UserEntity directly, with no wrapper object
 * around it.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfoResp extends CommonEntity {
	
	@SerializedName("ResultData")
    private UserEntity ResultData;

	public UserEntity getResultData() {
		return ResultData;
	}

	public void setResultData(UserEntity resultData) {
		ResultData = resultData;
	}

}
