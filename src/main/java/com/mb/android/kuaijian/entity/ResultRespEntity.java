/*
 * Response envelope that keeps ResultData as a raw JsonElement, so one class fits every endpoint
 * and each caller parses the payload into the type it expects.
 */
package com.mb.android.kuaijian.entity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * ResultData 保留为 JSON，由调用方按需要的类型解析
 */
public class ResultRespEntity extends CommonEntity {

	@SerializedName("ResultData")
	private JsonElement ResultData;

	public JsonElement getResultData() {
		return ResultData;
	}
}
