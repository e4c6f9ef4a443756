/*
 * Wraps a TakePhoto object in a dynamic proxy that asks a checker about each interface call and
 * then forwards the call to the real object. bind must run before any call through the proxy,
 * because it stores the target that every forwarded call uses.
 */
package com.fennovel.oldman.media.takephoto.permission;

import com.fennovel.oldman.media.takephoto.TakePhoto;
import com.fennovel.oldman.media.takephoto.model.InvocationInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class PermissionProxyHandler implements InvocationHandler {

    public static PermissionProxyHandler create(PermissionChecker checker){
        return new PermissionProxyHandler(checker);
    }

    private PermissionChecker checker;
    private TakePhoto target;

    private PermissionProxyHandler(PermissionChecker checker){
        this.checker=checker;
    }

    public Object bind(TakePhoto target) {
        this.target=target;
        // The proxy implements only the interfaces declared directly on the target's class. It can
        // be cast to those interfaces but not to the class itself.
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(),this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PermissionManager.TPermissionType type=checker.check(new InvocationInfo(proxy, method,args));
        // setPermissionType is called on the proxy, so that call also passes through invoke and
        // the checker.
        if(proxy instanceof TakePhoto&&!PermissionManager.TPermissionType.NOT_NEED.equals(type)){
            ((TakePhoto)proxy).setPermissionType(type);
        }
        return method.invoke(target, args);
    }
}
