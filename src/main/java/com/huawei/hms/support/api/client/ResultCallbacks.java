package com.huawei.hms.support.api.client;

import android.util.Log;

import com.huawei.hms.common.api.Releasable;

/**
 *  Api calls that result in results can be performed through a callback function.
 *
 */
@Deprecated
public abstract class ResultCallbacks <R extends ApiResult> implements ResultCallback
	{

	/**
	 * ResultCallback is implemented raw, so results arrive as Object and are cast to R.
	 */
	@Override
	public void onResult( Object result )
		{
		deliverResult( (R) result );
		}

	
	/**
	 * Report the result.
	 *
	 * A failed result is handed to handleStatus and released afterwards if it can be released.
	 */

	public final void deliverResult( R rApiResult )
		{
		// On success the result goes to onSuccess and is never released here.
		Status status = rApiResult.getStatus();
		if (status.isSuccess())
		{
			onSuccess(rApiResult);
		}
		else{
			handleStatus(status);
			// Release happens only after handleStatus has returned.
			if (rApiResult instanceof Releasable)
			{
				// A release failure is logged, not rethrown.
				try
				{
					((Releasable)rApiResult).release();
				} 
				catch ( Throwable e )
				{
					String resultText = String.valueOf( rApiResult );
					// 18 is the length of "Unable to release ", so a 10-character result text
					// gives a capacity of 28.
					Log.w( "ResultCallbacks", (new StringBuilder( resultText.length() + 18 )).append( "Unable to release " ).append( resultText ).toString(), e );
				}
			}
		}

		}

	
	/**
	 * Handle the status of a failed request
	 *
	 */
	public abstract void handleStatus( Status status );

	
	/**
	 * Handle success
	 */

	public abstract void onSuccess( R result );
}
