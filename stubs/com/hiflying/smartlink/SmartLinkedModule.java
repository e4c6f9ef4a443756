// Stand-in for the HiFlying SmartLink SDK's SmartLinkedModule (com.hiflying.smartlink): a device
// that answered a SmartLink run. The app only passes it along.
package com.hiflying.smartlink;

public class SmartLinkedModule {
}
