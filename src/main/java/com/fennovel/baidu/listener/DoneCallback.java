/*
 * Single no-argument callback fired when some operation completes; it carries no result data.
 */
package com.fennovel.baidu.listener;

public interface DoneCallback
{
	void onDone();
}
