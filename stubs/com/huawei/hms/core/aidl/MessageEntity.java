// Stand-in for Huawei HMS's MessageEntity (com.huawei.hms.core.aidl), which no served registry
// holds: marks a type whose @Packed fields travel between the app and HMS Core.
package com.huawei.hms.core.aidl;

public interface MessageEntity {
}
