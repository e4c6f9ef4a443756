package com.fennovel.oldman.event;

import com.fennovel.oldman.entity.HealthArchiveData;

/**
 * Wraps a {@link HealthArchiveData} payload.
 */
public class HealthArchiveHolder {
    /**
     * Starts null and nothing here fills it, so callers must check it.
     */
    public HealthArchiveData healthArchive;
}
