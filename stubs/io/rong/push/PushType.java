// Stand-in for RongCloud push's PushType (io.rong.push): the channel a notification came through.
// Only RongCloud's own channel exists on the host.
package io.rong.push;

public enum PushType {
    RONG
}
