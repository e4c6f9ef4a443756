package com.fennovel.common.adapter;

/**
 * Selection inside an item. Adapters only store and hand it on; no caller declares a callback.
 */
public interface OnItemChildSelectedListener {
}
