package com.ixderia.analytics.manager;

import com.ixderia.analytics.utils.SGDatabaseUtils;
import com.ixderia.analytics.utils.json.KJSONObject;

/**
 * 查询缓存事件的回调，没有缓存事件时 bodyData 为 null
 */
public interface QueryCallback {

	void onCallback(KJSONObject bodyData, SGDatabaseUtils.QueryData queryData);
}
