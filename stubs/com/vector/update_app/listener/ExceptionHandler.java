// Stand-in for update-app (com.vector.update_app, unserved): told of an exception during a check
// or download.
package com.vector.update_app.listener;

public interface ExceptionHandler {

    void onException(Exception e);
}
