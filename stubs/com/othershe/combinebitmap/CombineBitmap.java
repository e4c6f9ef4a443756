// Stand-in for CombineBitmap (com.othershe.combinebitmap, unserved): entry point; init() starts a
// Builder that loads several images and combines them into one bitmap (a group avatar).
package com.othershe.combinebitmap;

import android.content.Context;

import com.othershe.combinebitmap.helper.Builder;

public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder(context);
    }
}
