/*
 * Adds no members and only ties the view type to LoadingView2.
 */
package com.fennovel.common.base;

public class ILoadingPresenter<V extends LoadingView2, Models> extends BasePresenter<V> {
}
