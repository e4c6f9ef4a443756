// Stand-in for the HiFlying SmartLink SDK's OnSmartLinkListener (com.hiflying.smartlink): how a
// SmartLink run reports its outcome.
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    /** A device answered: it has joined the Wi-Fi network. */
    void onLinked(SmartLinkedModule module);

    /** The run ended after at least one device answered. */
    void onCompleted();

    /** No device answered within the timeout. */
    void onTimeOut();
}
