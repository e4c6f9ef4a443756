package com.fennovel.oldman.media.takephoto.model;

import java.util.List;

/**
 * The pictures a take request produced, as files. getImage() is the first of them.
 */
public class TakeResult {
    private final List<Image> images;

    public TakeResult(List<Image> images) {
        this.images = images;
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getImage() {
        return images == null || images.isEmpty() ? null : images.get(0);
    }

    /**
     * One picture: the file as taken or picked, and the compressed copy when compression is on
     * (else null).
     */
    public static class Image {
        private final String originalPath;
        private final String compressPath;

        public Image(String originalPath, String compressPath) {
            this.originalPath = originalPath;
            this.compressPath = compressPath;
        }

        public String getOriginalPath() {
            return originalPath;
        }

        public String getCompressPath() {
            return compressPath;
        }
    }
}
