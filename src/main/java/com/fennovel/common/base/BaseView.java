/*
 * Marker interface for views, typed by presenter and with no methods.
 */
package com.fennovel.common.base;

public interface BaseView<T extends BasePresenter> {
}
