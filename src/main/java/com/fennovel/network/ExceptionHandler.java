/*
 * Turns failures from network calls into ApiException values that carry a user-facing message and
 * a code. An HttpException is looked up in a table of known statuses, and a status missing from
 * the table takes the text of the server's error body instead. Other throwables are sorted by type
 * into parse, connect or timeout errors, and anything left over becomes a generic network error.
 * The codes that result are HTTP statuses, values from ErrorCode, or -1.
 */
package com.fennovel.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常处理类
 *
 */
public class ExceptionHandler {

    /**
     * HTTP statuses, used both as switch keys and as the codes placed in results.
     */
    private static final int BAD_REQUEST = 400;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int METHOD_NOT_ALLOWED = 405;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * App-level codes, kept outside the HTTP range so callers can tell them apart from server
     * statuses.
     */
    public class ErrorCode {
        static final int NETWORK_ERROR   = 1000;
        static final int PARSE_ERROR     = 1001;
        static final int CONNECT_ERROR   = 1002;
    }

    public static ApiException toApiException(Throwable e) {
        if (e instanceof HttpException) {
            /* 网络错误 */
            HttpException httpException = (HttpException) e;
            // The result is null for any status not listed in fromHttpStatus, for example 401.
            ApiException apiException = fromHttpStatus(httpException.code());
            if (apiException == null) {
                /* 网络请求回多相信错误信息的情况 */
                try {
                    // The raw text of the error body becomes the message, with code -1.
                    String errMessage = Objects.requireNonNull(httpException.response().errorBody()).string();
                    apiException = new ApiException(errMessage, -1);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    // If the body cannot be read, the failure is reported as a server error with
                    // code 500.
                    apiException = new ApiException("服务器内部异常", INTERNAL_SERVER_ERROR);
                }
            }

            return apiException;

        } else if (e instanceof ApiException) {

            // An ApiException that already exists is passed through unchanged.
            return (ApiException) e;
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            /* 解析错误 */

            return new ApiException("解析错误", ErrorCode.PARSE_ERROR);
        } else if (e instanceof ConnectException) {

            // A refused or failed socket connection is mapped here.
            return new ApiException("连接失败", ErrorCode.CONNECT_ERROR);
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {

            // Timeouts share the network-error code and differ only in their message.
            return new ApiException("连接超时", ErrorCode.NETWORK_ERROR);
        }

        // Any other throwable ends up here, for example an UnknownHostException, which is not a
        // ConnectException.
        return new ApiException("网络异常", ErrorCode.NETWORK_ERROR);
    }

    private static ApiException fromHttpStatus(int code) {
        ApiException exception = null;
        switch (code) {
            // 403 and 404 are both reported with code 404.
            case NOT_FOUND:
            case FORBIDDEN:
                exception = new ApiException("无效请求", NOT_FOUND);

                break;
            // 408, 500 and 504 all produce the same message with code 500.
            case REQUEST_TIMEOUT:
                exception = new ApiException("连接超时", INTERNAL_SERVER_ERROR);

                break;
            case BAD_GATEWAY:
                exception = new ApiException("服务器宕机", BAD_GATEWAY);

                break;
            case BAD_REQUEST:
                exception = new ApiException("非法请求、缺少必要参数", BAD_REQUEST);

                break;
            case INTERNAL_SERVER_ERROR:
                exception = new ApiException("连接超时", INTERNAL_SERVER_ERROR);

                break;
            case GATEWAY_TIMEOUT:
                exception = new ApiException("连接超时", INTERNAL_SERVER_ERROR);

                break;
            case METHOD_NOT_ALLOWED:
                exception = new ApiException("方法不支持", METHOD_NOT_ALLOWED);

                break;
        }

        // Stays null for unlisted statuses, which sends the caller to the error-body path.
        return exception;
    }

}
