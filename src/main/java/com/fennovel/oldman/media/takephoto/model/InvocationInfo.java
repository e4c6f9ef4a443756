package com.fennovel.oldman.media.takephoto.model;

import java.lang.reflect.Method;

/**
 * One call made on the TakePhoto proxy, kept so it can be made again once a permission is granted.
 */
public class InvocationInfo {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvocationInfo(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
