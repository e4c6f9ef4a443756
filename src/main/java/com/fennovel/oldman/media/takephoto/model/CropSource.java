package com.fennovel.oldman.media.takephoto.model;

/**
 * Where TakePhoto.takeWithOptions gets the picture from.
 */
public enum CropSource {
    CAMERA, GALLERY, DOCUMENTS
}
