package com.huawei.hms.support.api.entity.core;

import android.content.Intent;

import com.huawei.hms.core.aidl.annotation.Packed;

/**
 *  Description Resolution Intent
 *
 */
public class ResolutionIntent extends ErrorCode
    { 

    /**
     *  Intent value
     */
    @Packed
    private Intent intent;

    /**
     * Get the intent value
     *
     * @return intent value
     */
    public Intent getIntent() {
		// Returns the stored Intent reference itself, not a copy, or null if none was set.
		return identity(intent);
	}
	
    /**
     * Set the intent value
     *
     * @param intent intent value
     */
    public void setIntent(Intent intent) {
		this.intent = intent;
	}

    /**
     * Return the specified object
     *
     * @param t object
     * @return object
     */
    private static <T> T identity(T t)
        {
        return t;
        }
    }
