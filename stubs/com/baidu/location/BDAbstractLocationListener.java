// Stand-in for the Baidu Location SDK's BDAbstractLocationListener (not served): the callback a
// LocationClient hands each fix to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
