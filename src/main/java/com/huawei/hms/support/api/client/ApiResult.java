package com.huawei.hms.support.api.client;

import com.huawei.hms.core.aidl.MessageEntity;

/**
 *  Result of api request
 *
 */
public abstract class ApiResult implements MessageEntity
	{

	/**
	 * Starts as Status.FAILURE, so a result whose status was never set reports failure.
	 */
	private Status status = Status.FAILURE;

	/**
	 * Returns status of the api result
	 *
	 * @return status of the api result
	 */

	public Status getStatus()
	{
		return status;
	}

	/**
	 * Set the status of api result
	 *
	 * @param status the status of api result
	 */

	public void setStatus(Status status)
	{
		// A null argument is ignored and the previous status is kept.
		if (status == null)
		{
			return;
		}

		this.status = status;
	}
}
