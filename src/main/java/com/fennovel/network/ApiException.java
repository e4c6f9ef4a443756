package com.fennovel.network;

/**
 * A failed request as a code and a message: an HTTP status, an ExceptionHandler.ErrorCode, the
 * server's own code, or -1 when the message is the server's error body.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
