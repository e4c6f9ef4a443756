// Stand-in for the Baidu Map SDK's marker Animation (not served): only the type is used; the
// stand-in map renders nothing, so no animation runs.
package com.baidu.mapapi.animation;

public abstract class Animation {
}
