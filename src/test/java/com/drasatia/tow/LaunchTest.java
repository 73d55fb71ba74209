/*
 * Robolectric tests of start-up. They check what the application object tells the publisher SDK,
 * and that the manifest's launcher is AppActivity with an immersive full-screen window and the Lua
 * game view. They also check what the activity reads from the app's signing certificate. Results
 * come from stub log lines read through logs(), which AppActivityTest also uses, and from private
 * fields read by reflection. setSigner has to run before an activity is built, because creation
 * reads the certificate.
 */
package com.drasatia.tow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Messages logged under the tag, oldest first, or an empty list if there are none.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchesFromManifest() throws Exception {
        // Getting the application has already run its onCreate, which must make exactly these SDK
        // calls in this order.
        APP app = (APP) RuntimeEnvironment.getApplication();
        assertEquals(List.of("setDebug false", "AppInit com.drasatia.tow USD", "setIsNeedHideNav false"),
                logs("MFSdk"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the class from the launch intent checks that the manifest's launcher is
        // AppActivity, which the cast then requires.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        AppActivity activity = (AppActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // The decor view must carry all six immersive flags at once.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Must be the activity's own LuaGLSurfaceView, not the stub's plain view.
        assertTrue(content.getChildAt(0) instanceof AppActivity.LuaGLSurfaceView);
        // The supporter constructor logs Arrays.toString of the channel array, so a single channel
        // Tow reads "[Tow]".
        assertTrue(logs("ThirdpartySupporter").contains("channels [Tow]"));
        // The app has no signing certificate here: the failure is caught and the fields stay empty.
        assertNull(field(activity, "orgUnit"));
    }

    @Test
    public void signingCertificateGivesOrgUnitAndOrg() throws Exception {
        // The certificate must be installed before the activity is built, so that creation can
        // read it.
        setSigner("good-signer.der");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Each field keeps its attribute name in front of the value.
        assertEquals("OU=Games", field(activity, "orgUnit"));
        assertEquals("O=Drasatia", field(activity, "org"));

        // "CN=Tow, OU=Other" has two parts: orgUnit is set before the index error, org keeps its value.
        setSigner("short-signer.der");
        // Called directly, getSingInfo reads the signature that is installed now.
        activity.getSingInfo();
        assertEquals("OU=Other", field(activity, "orgUnit"));
        assertEquals("O=Drasatia", field(activity, "org"));
    }

    private static void setSigner(String resource) throws Exception {
        // A missing resource gives a null stream and a NullPointerException on readAllBytes.
        try (InputStream in = LaunchTest.class.getResourceAsStream("/" + resource)) {
            APP app = (APP) RuntimeEnvironment.getApplication();
            // Replaces every signature of the installed package with one built from the resource's
            // bytes.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new Signature[]{new Signature(in.readAllBytes())};
        }
    }

    /**
     * Reads a private field of the activity by reflection.
     */
    private static Object field(AppActivity activity, String name) throws Exception {
        Field field = AppActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }
}
