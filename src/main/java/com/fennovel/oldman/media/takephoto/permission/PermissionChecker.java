/*
 * Decides from a captured call which permission type that call needs.
 */
package com.fennovel.oldman.media.takephoto.permission;

import com.fennovel.oldman.media.takephoto.model.InvocationInfo;

public interface PermissionChecker {
    PermissionManager.TPermissionType check(InvocationInfo info);
}
