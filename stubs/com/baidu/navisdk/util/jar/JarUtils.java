// Stand-in for the Baidu Navi SDK's JarUtils (not served): the host application's package name,
// which the app passes as the "src" of a Baidu Map navigation link.
package com.baidu.navisdk.util.jar;

import com.baidu.standin.Platform;

public class JarUtils {

    public static String getPackageName() {
        return Platform.appContext().getPackageName();
    }
}
