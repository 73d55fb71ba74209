/*
 * Robolectric tests that drive AppActivity through the handler and helper calls the third-party
 * layer makes. Each test checks the outcome by reading back log lines that the stubs write under
 * two tags. Every test gets a freshly set-up activity. The stubs post Lua responses and sent
 * messages on the main looper, so tests idle that looper before reading them. Requests the
 * activity handles itself must leave no request line under the supporter's tag, while forwarded
 * requests appear there verbatim.
 */
package com.drasatia.tow;

import static com.drasatia.tow.LaunchTest.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.jarworld.thirdparty.join.ThirdpartySupporter;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.lib.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Must equal the tag the supporter stub and its subclass log under, just as LUA must equal the
     * bridge stub's tag.
     */
    private static final String SUPPORTER = "ThirdpartySupporter";
    private static final String LUA = "LuaJavaBridge";

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so every test begins with the supporter
        // registered and its resume line already logged.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void request192OpensWebViewThatItsBackButtonCloses() {
        // 4027 must come first: openWebview reads the stored word when it inflates the layout, and
        // without it the button would read Back.
        activity.handlePlatformRequest(0, 4027, "返回");
        activity.handlePlatformRequest(0, 192, "https://example.com/news");

        WebView web = activity.findViewById(R.id.webviewobject);
        assertEquals("https://example.com/news", shadowOf(web).getLastLoadedUrl());
        Button back = activity.findViewById(R.id.webviewbackbutton);
        assertEquals("返回", back.getText().toString());
        // The click removes the inflated layout from its parent, so none of its views can be found
        // afterwards.
        back.performClick();
        assertNull(activity.findViewById(R.id.webviewlinear));
        // The supporter logs a request as "handlePlatformRequest 0 192 url", so a forwarded 192 or
        // 4027 would show up between spaces.
        assertTrue(logs(SUPPORTER).stream().noneMatch(m -> m.contains(" 192 ") || m.contains(" 4027 ")));
    }

    @Test
    public void requestsMinus200And2603TellLua210AndKillTheProcess() {
        activity.handlePlatformRequest(0, -200, "");
        // Lua is told through runOnGLThread, which the stub posts to the main looper; idling it
        // runs the posted call.
        shadowOf(Looper.getMainLooper()).idle();
        // Response 210 with empty text and value 0; the empty text leaves two spaces in the line.
        assertEquals(List.of("handlePlatformResponse 210  0"), logs(LUA));
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Clearing the record makes the next check prove that 2603 kills on its own.
        ShadowProcess.reset();
        activity.handlePlatformRequest(0, 2603, "");
        shadowOf(Looper.getMainLooper()).idle();
        // The line from -200 is still there, so 2603 adds the second.
        assertEquals(2, logs(LUA).size());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Neither -200 nor 2603 is forwarded to the supporter.
        assertTrue(logs(SUPPORTER).stream().noneMatch(m -> m.startsWith("handlePlatformRequest")));
    }

    @Test
    public void responsesReachLuaOnTheGlThreadOnly() {
        activity.handlePlatformResponse(5, "paid", 7);
        activity.thirdpartyPlatformResponse(6, "login", 8);
        // Both calls are only queued at this point.
        assertTrue(logs(LUA).isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // Lines come out in posting order, each as response, text and value.
        assertEquals(List.of("handlePlatformResponse 5 paid 7", "handlePlatformResponse 6 login 8"), logs(LUA));
    }

    @Test
    public void sentMessagesMinus1000AndMinus1001BecomeRequests() {
        activity.sendMessage(-1000);
        activity.sendMessage(-1001);
        activity.sendMessage(7);
        // The stub's sendMessage goes through a main-looper Handler, so nothing is handled yet.
        assertTrue(requests().isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // -1000 and -1001 become requests with response 0 and empty text, hence the trailing
        // space; 7 produces none.
        assertEquals(List.of("handlePlatformRequest 0 -1000 ", "handlePlatformRequest 0 -1001 "), requests());
    }

    @Test
    public void systemInfoReportsRunningAppAndDevice() {
        // getDeviceId needs READ_PHONE_STATE, so it is granted before the id is set and read.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        assertEquals("Tow", activity.getApplicationName());
        // A 720 by 1280 screen, for example, gives "720x1280".
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, activity.getDisplayMetrics());
        assertEquals("356938035643809", activity.getIMEI());
        // versionName 1.0 and versionCode 1, with the code turned into a string.
        assertArrayEquals(new String[]{"1.0", "1"}, activity.getVersion());
    }

    @Test
    public void exitDialogAsksAndCancelOnlyCloses() {
        activity.showExitDialog();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出遊戲？", shadowOf(dialog).getMessage().toString());
        assertEquals("確定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // 確定 would finish the activity, whose destory() ends the JVM with System.exit.
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Cancel has no listener, so clicking it only dismisses the dialog; idling lets the
        // dismissal run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyOnGameViewAsksToExitOnlyWhileHandlerRegistered() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The key goes straight to the game view, the content's first child. It is forwarded as
        // request 2602, which the supporter turns into showExitDialog.
        content.getChildAt(0).dispatchKeyEvent(back);
        assertEquals(List.of("handlePlatformRequest 0 2602 "), requests());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Clearing the supporter's static handler by reflection makes getThirdpartyHandler return
        // null; the field stays null until another supporter is constructed.
        Field handler = ThirdpartySupporter.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(null, null);
        content.getChildAt(0).dispatchKeyEvent(back);
        // Without a handler the key produces no request, so the count stays at one.
        assertEquals(1, requests().size());
    }

    @Test
    public void otherRequestsGoToSupporterAndIgnoredOnesNowhere() {
        activity.handlePlatformRequest(3, 1234, "item");
        // These three are dropped by the activity and reach neither the supporter nor Lua.
        for (int ignored : new int[]{4009, 4010, 4012}) {
            activity.handlePlatformRequest(0, ignored, "x");
        }
        // Idling first means any call posted to Lua would have run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("handlePlatformRequest 3 1234 item"), requests());
        assertTrue(logs(LUA).isEmpty());
    }

    @Test
    public void lifecycleAndActivityResultReachSupporter() {
        Intent request = new Intent("com.drasatia.tow.PAY");
        activity.startActivityForResult(request, 9);
        // RESULT_OK is -1 and there is no data, hence "activityResult 9 -1 null".
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();

        List<String> calls = logs(SUPPORTER);
        // Lines before the first resume, such as the channel list, are cut off; if resume were
        // missing, indexOf would give -1 and subList would throw.
        assertEquals(List.of("resume", "activityResult 9 -1 null", "pause", "stop", "destroy"),
                calls.subList(calls.indexOf("resume"), calls.size()));
    }

    /**
     * Keeps only the supporter's request lines, in logged order, dropping lifecycle and channel
     * lines.
     */
    private static List<String> requests() {
        return logs(SUPPORTER).stream().filter(m -> m.startsWith("handlePlatformRequest")).toList();
    }
}
