// Stand-in for Huawei HMS's ClientSettings (com.huawei.hms.core.aidl): the settings an API client
// connects with. The in-tree HMS files only name the type.
package com.huawei.hms.core.aidl;

public class ClientSettings {
}
