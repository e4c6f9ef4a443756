package com.fennovel.oldman.media.takephoto.compress;

/**
 * How a taken picture is compressed: its longer side is scaled down to at most maxPixel and it is
 * saved as JPEG at quality (0 to 100).
 */
public class CompressConfig {
    private final int maxPixel;
    private final int quality;

    public CompressConfig(int maxPixel, int quality) {
        this.maxPixel = maxPixel;
        this.quality = quality;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getQuality() {
        return quality;
    }
}
