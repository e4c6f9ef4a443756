// Stand-in for Huawei HMS's @Packed (com.huawei.hms.core.aidl.annotation): marks a field of a
// MessageEntity that is carried across to HMS Core.
package com.huawei.hms.core.aidl.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Packed {
}
