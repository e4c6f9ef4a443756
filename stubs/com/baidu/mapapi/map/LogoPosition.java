// Stand-in for the Baidu Map SDK's LogoPosition (not served): where the (undrawn) map logo goes.
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftTop
}
