// Stand-in for Huawei HMS's Releasable (com.huawei.hms.common.api): a result that holds resources
// to give back once it is no longer needed.
package com.huawei.hms.common.api;

public interface Releasable {
    void release();
}
