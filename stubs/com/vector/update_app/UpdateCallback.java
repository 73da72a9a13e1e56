// Stand-in for update_app (com.vector.update_app.UpdateCallback): the steps of checkNewApp.
package com.vector.update_app;

public class UpdateCallback {

    /** Turns the update URL's answer into the bean; isUpdate() decides hasNewApp or noNewApp. */
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
