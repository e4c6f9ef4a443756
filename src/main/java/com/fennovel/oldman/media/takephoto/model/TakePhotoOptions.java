package com.fennovel.oldman.media.takephoto.model;

/**
 * How a taken picture is finished. enabled: the picture is turned upright by its EXIF orientation
 * before it is handed back. Off by default.
 */
public class TakePhotoOptions {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setEnabled(boolean enabled) {
            options.enabled = enabled;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
