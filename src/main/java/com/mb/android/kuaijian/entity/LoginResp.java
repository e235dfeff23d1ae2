/*
 * Gson response body for a login: ResultData wraps a LoginData carrying the user record and a
 * usignature string, each read from the JSON key of the same name, while the fields shared by
 * responses come from CommonEntity.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResp extends CommonEntity {

	@SerializedName("ResultData")
    private LoginData ResultData;

    public LoginData getResultData() {
        return ResultData;
    }

    public void setResultData(LoginData ResultData) {
        this.ResultData = ResultData;
    }
    
    public class LoginData{
    	@SerializedName("user")
		private UserEntity user;
    	
    	@SerializedName("usignature")
        private String usignature;
    	
		public UserEntity getUser() {
			return user;
		}
		public void setUser(UserEntity user) {
			this.user = user;
		}
		public String getUsignature() {
			return usignature;
		}
		public void setUsignature(String usignature) {
			this.usignature = usignature;
		}
    	
    }


}
