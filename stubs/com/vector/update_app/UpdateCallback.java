// Stand-in for update-app (com.vector.update_app, unserved): the steps of an update check that
// the app overrides.
package com.vector.update_app;

public class UpdateCallback {

    /** Turns the server's answer into a bean. */
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    /** A newer version exists; the default shows the update dialog. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /** The check is about to start. */
    protected void onBefore() {
    }

    /** The check's answer (or error) came back. */
    protected void onAfter() {
    }

    /** No newer version, or the check failed with this message. */
    protected void noNewApp(String error) {
    }
}
