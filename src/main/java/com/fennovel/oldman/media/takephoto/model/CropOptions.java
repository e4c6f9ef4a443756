package com.fennovel.oldman.media.takephoto.model;

import java.io.Serializable;

/**
 * Shape and size of a crop: the aspect ratio aspectX:aspectY and the output size in pixels.
 * A value of 0 leaves that choice to the crop screen. Serializable so a pending crop survives
 * the activity being recreated.
 */
public class CropOptions implements Serializable {
    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;

    public CropOptions(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }
}
