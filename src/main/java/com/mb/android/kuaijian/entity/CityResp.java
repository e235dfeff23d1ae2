/*
 * Gson response body for a city list: the ResultData key holds a CityData whose list key holds the
 * CityEntity items, while the fields shared by responses come from CommonEntity.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityResp extends CommonEntity {

	@SerializedName("ResultData")
    private CityData ResultData;

    public CityData getResultData() {
        return ResultData;
    }

    public void setResultData(CityData ResultData) {
        this.ResultData = ResultData;
    }
    
    public class CityData{
		@SerializedName("list")
		private ArrayList<CityEntity> list;

		public ArrayList<CityEntity> getList() {
			return list;
		}

		public void setList(ArrayList<CityEntity> list) {
			this.list = list;
		}

    }

}
