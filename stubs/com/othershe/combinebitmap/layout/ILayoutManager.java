// Stand-in for CombineBitmap (com.othershe.combinebitmap, unserved): how the images are placed
// in the combined bitmap.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {

    Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps);

    /** Index of the image drawn at (x, y) of a combined bitmap of the given size and count. */
    int findIndex(int size, int count, float x, float y);
}
