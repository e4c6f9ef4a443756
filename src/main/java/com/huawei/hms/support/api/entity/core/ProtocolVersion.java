package com.huawei.hms.support.api.entity.core;

import com.huawei.hms.core.aidl.MessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

import java.util.Arrays;
import java.util.List;

/**
 * Protocol version information.
 *
 */
public class ProtocolVersion implements MessageEntity{

    /**
     * Supported protocol versions.
     */

    @Packed
    public List<Integer> protocolVersions = Arrays.asList(1, 2);

    /**
     * Name.
     */

    @Packed
    public String name;

    /**
     * Returns a string listing the protocol versions.
     * @return Protocol version character string, e.g. protocol version:1,2,
     */
    @Override
    public String toString() {
        // protocolVersions comes from Arrays.asList, so adding to or removing from it throws
        // UnsupportedOperationException.
        StringBuilder result = new StringBuilder();
        result.append("protocol version:");
        // Every version gets a trailing comma: 1, 2 gives "protocol version:1,2,", and an empty
        // list gives "protocol version:".
        for (Integer version : protocolVersions) {
            result.append(version).append(',');
        }
        return result.toString();
    }
}
