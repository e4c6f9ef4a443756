package com.fennovel.oldman.media.takephoto.model;

/**
 * A take request that can't be carried out as asked, such as a crop without a picture to crop.
 */
public class TException extends Exception {
    public TException(String message) {
        super(message);
    }
}
