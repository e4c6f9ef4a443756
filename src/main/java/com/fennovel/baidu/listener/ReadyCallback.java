/*
 * No-argument callback signalling readiness; it carries no data.
 */
package com.fennovel.baidu.listener;

public interface ReadyCallback
{
	void onReady();
}
