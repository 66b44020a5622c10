package com.zalrivio.dpgj.v5.event;

import com.zalrivio.dpgj.v5.app.AppException;
import com.zalrivio.dpgj.v5.entity.ApiResult;

/** 事件统一基类 */
public class SimpleEvent {
	/** 异常 */
	public AppException exception = null;

	/** 返回结果 */
	public ApiResult apiResult = new ApiResult();
}
