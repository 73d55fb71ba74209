/*
 * Stand-in for the publisher's SDK, which is not rebuilt here: it logs what it is told, and
 * makes and grants no purchase.
 */
package com.dropbox.mfsdk;

import android.app.Application;
import android.util.Log;

public class MFSdk {

    private static final String TAG = "MFSdk";
    private static final MFSdk INSTANCE = new MFSdk();

    public static MFSdk getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        Log.i(TAG, "setDebug " + debug);
    }

    public void AppInit(Application application, String currency) {
        Log.i(TAG, "AppInit " + application.getPackageName() + " " + currency);
    }

    public void setIsNeedHideNav(boolean needHideNav) {
        Log.i(TAG, "setIsNeedHideNav " + needHideNav);
    }
}
