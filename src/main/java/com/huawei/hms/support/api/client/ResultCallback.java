package com.huawei.hms.support.api.client;

/**
 *  Api results are delivered via this interface when they are available
 *
 */
public interface ResultCallback<R>
	{
 
	/**
	 * Called with the result of the request.
	 *
	 * @param result result of the request
	 *
	 */
	void onResult( R result );
	}
