/*
 * Gson response body for a page of recruitment entries: ResultData wraps a count and a list of
 * WorkEntity items.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecruitResp extends CommonEntity {
	
	@SerializedName("ResultData")
    private RecruitData ResultData;

    public RecruitData getResultData() {
        return ResultData;
    }

    public void setResultData(RecruitData ResultData) {
        this.ResultData = ResultData;
    }

    public class RecruitData {

    	private int total;
		@SerializedName("list")
    	private List<WorkEntity> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public List<WorkEntity> getList() {
			return list;
		}

		public void setList(List<WorkEntity> list) {
			this.list = list;
		}

    }
}
