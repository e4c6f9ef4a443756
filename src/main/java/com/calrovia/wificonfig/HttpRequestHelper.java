/*
 * Runs JSON POST requests on one lazily started background thread and reports each outcome through
 * HttpCallback. postRequest queues each request as a Runnable on the shared handler, so requests
 * run one at a time in the order they were posted. Callbacks are invoked on that background
 * thread, not on the caller's. buildJsonParams builds the request body from alternating keys and
 * values.
 */
package com.calrovia.wificonfig;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {
    public static HttpRequestHelper getInstance() {
        if (instance == null) {
            synchronized (HttpRequestHelper.class) {
                if (instance == null) {
                    instance = new HttpRequestHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Every caller gets a Handler on the same looper, so anything posted here shares the queue
     * with requests, and removing callbacks from this handler also drops requests that have not
     * started yet.
     */
    public Handler getHandler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(HttpRequestHelper.class.getSimpleName());
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    /**
     * Returns at once and runs the request later on the handler thread. A status other than 200
     * reaches onError with that status and a null exception. Redirects are not followed, so a 3xx
     * also goes to onError. Any thrown exception reaches onError with code 0. A null callback is
     * skipped.
     */
    public void postRequest(final String urlString, final byte[] requestBytes, final HttpCallback resultCallback) {
        HttpRequestHelper.getInstance().getHandler().post(new Runnable() {
            public void run() {
                LogUtil.log(" -- ", urlString + "  " +new String(requestBytes));
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                ByteArrayOutputStream outputStream1 = null;
                try {
                    URL url = new URL(urlString);
                    connection = (HttpURLConnection)url.openConnection();
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    connection.setRequestProperty("accept", "application/json");
                    // Connect and read may each take up to 10000 ms, so one stalled request can
                    // hold the shared thread for about 20 seconds before later requests run.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.connect();
                    if (requestBytes != null) {
                        outputStream = connection.getOutputStream();
                        outputStream.write(requestBytes);
                        outputStream.flush();
                        outputStream.close();
                    }

                    int responseCode = connection.getResponseCode();
                    if (responseCode != 200) {
                        if (resultCallback != null) {
                            resultCallback.onError(responseCode, (Exception)null);
                        }
                        // Returning inside the try still runs the finally block, so the streams
                        // and the connection are released on this path too.
                        return;
                    }
                    inputStream = connection.getInputStream();
                    outputStream1 = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];

                    int len;
                    // Reads the whole body in chunks of at most 1024 bytes until end of stream; a
                    // 2500-byte reply might arrive as 1024, 1024 and 452 bytes.
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream1.write(buffer, 0, len);
                    }

                    LogUtil.log(" -- ", "onSuccess " + new String(outputStream1.toByteArray()));
                    if (resultCallback != null) {
                        resultCallback.onSuccess(responseCode, outputStream1.toByteArray());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (resultCallback != null) {
                        resultCallback.onError(0, ex);
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException iOException) {
                            iOException.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException iOException1) {
                            iOException1.printStackTrace();
                        }
                    }
                    if (outputStream1 != null) {
                        try {
                            outputStream1.close();
                        } catch (IOException iOException1) {
                            iOException1.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Pairs arguments as key then value, so ("ssid","home","deviceId","42") gives
     * {"ssid":"home","deviceId":"42"}. An odd last argument is ignored because count is length /
     * 2, and fewer than two arguments return null. A repeated key keeps the later value, since put
     * replaces the mapping.
     */
    public static JSONObject buildJsonParams(String... params) {
        if (params != null && params.length > 0) {
            int count = params.length / 2;
            if (count > 0) {
                JSONObject jsonExtra = new JSONObject();
                for (int i = 0; i < count; i++) {
                    try {
                        jsonExtra.put(params[2 * i], params[2 * i + 1]);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                return jsonExtra;
            }
        }
        return null;
    }


    /**
     * In this helper onError gets either an HTTP status with a null exception or code 0 with the
     * thrown exception, and onSuccess gets 200 and the full body.
     */
    public interface HttpCallback {
        void onError(int code, Exception response);

        void onSuccess(int code, byte[] response);
    }

    private static HttpRequestHelper instance;
    private Handler handler;
}
