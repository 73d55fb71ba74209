/*
 * Configures the MFSdk singleton at process start, before any activity runs: debug off, then
 * initialized with this application and "USD".
 */
package com.drasatia.tow;

import android.app.Application;

import com.dropbox.mfsdk.MFSdk;

public class APP extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MFSdk.getInstance().setDebug(false);
        MFSdk.getInstance().AppInit(this, "USD");
        MFSdk.getInstance().setIsNeedHideNav(false);
    }


}
