/*
 * Stand-in for the Cocos2d-x engine's helper, which is not rebuilt here: only the device facts
 * that the project asks for, read from the running activity.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class Cocos2dxHelper {

    public static class SystemInfoHelper {

        public static String getApplicationName() {
            Context context = Cocos2dxActivity.getContext();
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }

        /** The screen's width and height in pixels, as "<width>x<height>". */
        public static String getDisplayMetrics() {
            DisplayMetrics metrics = Cocos2dxActivity.getContext().getResources().getDisplayMetrics();
            return metrics.widthPixels + "x" + metrics.heightPixels;
        }

        public static String getIMEI() {
            TelephonyManager manager = (TelephonyManager) Cocos2dxActivity.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        }

        /** {versionName, versionCode} of the running app. */
        public static String[] getVersion() {
            Context context = Cocos2dxActivity.getContext();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return new String[]{info.versionName, String.valueOf(info.versionCode)};
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
