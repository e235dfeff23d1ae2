/*
 * Gson response body for a registration: ResultData wraps a RegisterEntity with the same two keys,
 * usignature and user, that LoginResp's LoginData carries, so both flows yield a user record and a
 * signature string.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.annotations.SerializedName;

public class RegisterResp extends CommonEntity {

	@SerializedName("ResultData")
    private RegisterEntity ResultData;

    public RegisterEntity getResultData() {
        return ResultData;
    }

    public void setResultData(RegisterEntity ResultData) {
        this.ResultData = ResultData;
    }
    
    public class RegisterEntity{
    	@SerializedName("usignature")
		private String usignature;

    	@SerializedName("user")
		private UserEntity user;
    	
		public String getUsignature() {
			return usignature;
		}

		public void setUsignature(String usignature) {
			this.usignature = usignature;
		}

		public UserEntity getUser() {
			return user;
		}

		public void setUser(UserEntity user) {
			this.user = user;
		}
    	
    	
    }

}
