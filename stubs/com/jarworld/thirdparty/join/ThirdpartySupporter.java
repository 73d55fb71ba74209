/*
 * Stand-in for the third-party platform layer, which fronts a publisher's sign-in and billing
 * services that are not rebuilt here: it logs what it is told, and makes no sign-in or purchase.
 */
package com.jarworld.thirdparty.join;

import android.content.Intent;
import android.util.Log;

public class ThirdpartySupporter {

    protected static final String TAG = "ThirdpartySupporter";
    /** The back key. */
    private static final int REQUEST_BACK = 2602;

    private static ThirdpartySupporter supporter;
    private static ThirdpartyHandler handler;

    private final ThirdpartyHelper helper;

    protected ThirdpartySupporter(ThirdpartyHandler handler, ThirdpartyHelper helper) {
        this.helper = helper;
        ThirdpartySupporter.supporter = this;
        ThirdpartySupporter.handler = handler;
    }

    public static ThirdpartySupporter getSupporter() {
        return supporter;
    }

    public static ThirdpartyHandler getThirdpartyHandler() {
        return handler;
    }

    public void handlePlatformRequest(int response, int requestValue, String requestStringValue) {
        Log.i(TAG, "handlePlatformRequest " + response + " " + requestValue + " " + requestStringValue);
        if (requestValue == REQUEST_BACK) {
            helper.showExitDialog();
        }
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void stop() {
        Log.i(TAG, "stop");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "activityResult " + requestCode + " " + resultCode + " " + data);
    }
}
