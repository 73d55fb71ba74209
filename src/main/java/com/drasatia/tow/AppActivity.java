/*
 * Main Cocos2d-x activity that connects Lua game code to a third-party platform layer. On create
 * it reads the first signing certificate's subject fields into orgUnit and org, then passes itself
 * three times to a new ThirdpartyResponseSupporter along with the app name as the only channel.
 * Requests enter through handlePlatformRequest, which handles a few codes locally and forwards the
 * rest to ThirdpartySupporter. Responses come back through handlePlatformResponse or
 * thirdpartyPlatformResponse and are posted to the GL thread for LuaJavaBridge. Lifecycle
 * callbacks are forwarded to the supporter, and the system bars are hidden again on create, resume
 * and regained focus.
 */
package com.drasatia.tow;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.speech.RecognitionListener;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.cocos2dx.lua.LuaJavaBridge;
import com.jarworld.support.ThirdpartyResponseSupporter;
import com.jarworld.thirdparty.join.ThirdpartyHandler;
import com.jarworld.thirdparty.join.ThirdpartyHelper;
import com.jarworld.thirdparty.join.ThirdpartySupporter;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity implements ThirdpartyHandler, ThirdpartyHelper, RecognitionListener {

    /**
     * Second comma-separated field of the signing certificate's subject DN, including its
     * attribute prefix; null until parseSignature gets that far.
     */
    private String orgUnit;
    /**
     * Third comma-separated field of the same subject DN, set right after orgUnit.
     */
    private String org;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersive flags are applied before the engine setup in super.onCreate runs.
        hideNavigationBar();
        super.onCreate(savedInstanceState);

        // 获取签名
        getSingInfo();

        try {
            getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The channel array holds a single entry, the app_name string resource.
        String[] channel = {getString(R.string.app_name)};
        // The instance is not kept in a field here; the three this arguments give it the handler,
        // helper and speech listener roles this class implements.
        new ThirdpartyResponseSupporter(this, this, this, channel);


    }

    //获取KeyHash
    private void printKeyHash() {
        // Logs a Base64 SHA-1 digest of each signing signature, one log line and one stdout line
        // per signature; lookup or algorithm failures are only logged.
        PackageInfo info;
        try {
            info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");

                md.update(signature.toByteArray());
                // digest() resets the digest, so compute the hash once
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", keyHash);
                System.out.println("KeyHash====" + keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("KeyHash:", e.toString());
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            Log.d("KeyHash:", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * GL view whose back key also notifies the third-party layer.
     */
    class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {

        public LuaGLSurfaceView(Context context) {
            super(context);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // On back, request 2602 with response 0 goes to the supporter only when a handler is
            // set; the key is passed on to the superclass in every case.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (ThirdpartySupporter.getThirdpartyHandler() != null)
                    ThirdpartySupporter.getSupporter().handlePlatformRequest(0, 2602, "");
            }
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The EGL config asks for red 5, green 6, blue 5, alpha 0 and a 16-bit depth buffer, along
        // with the stencil bits.
        Cocos2dxGLSurfaceView glSurfaceView = new LuaGLSurfaceView(this);
        // Request an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    /**
     * Sets fullscreen, hidden-navigation layout flags on the decor view; API 19 and up add
     * immersive sticky so bars hide again after a swipe, while older versions use low profile
     * instead.
     */
    @SuppressLint("NewApi")
    public void hideNavigationBar() {
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    /**
     * These four getters delegate directly to Cocos2dxHelper.SystemInfoHelper.
     */
    @Override
    public String getApplicationName() {
        return Cocos2dxHelper.SystemInfoHelper.getApplicationName();
    }

    @Override
    public String getDisplayMetrics() {
        return Cocos2dxHelper.SystemInfoHelper.getDisplayMetrics();
    }

    @Override
    public String getIMEI() {
        return Cocos2dxHelper.SystemInfoHelper.getIMEI();
    }

    @Override
    public String[] getVersion() {
        return Cocos2dxHelper.SystemInfoHelper.getVersion();
    }

    @Override
    public void handlePlatformRequest(int response, int requestValue, String requestStringValue) {
        // 192 opens a webview at the given string. -200 and 2603 go through toBack. 4027 passes its
        // string to getButtonString. 4009, 4010 and 4012 are ignored. Every other code is forwarded
        // to the supporter.
        if (requestValue == 192) {
            // openWebview and getButtonString come from the superclass; the request string is
            // passed to them unchanged.
            this.openWebview(requestStringValue);
        } else if (requestValue == -200) {
            this.toBack(true);
            System.gc();
        } else if (requestValue == 4027) {
            this.getButtonString(requestStringValue);
        } else if (requestValue == 4009 || requestValue == 4010 || requestValue == 4012) {

        } else if (requestValue == 2603) {
            this.toBack(true);
            System.gc();
        } else {
            ThirdpartySupporter.getSupporter().handlePlatformRequest(response, requestValue, requestStringValue);
        }
    }

    /**
     * Posting to the GL thread means LuaJavaBridge is always invoked there, whatever thread the
     * callback arrives on.
     */
    @Override
    public void handlePlatformResponse(final int response, final String pText, final int value) {
        this.runOnGLThread(new Runnable() {
            public void run() {
                LuaJavaBridge.handlePlatformResponse(response, pText, value);
            }
        });
    }

    /**
     * Same path as handlePlatformResponse, so both callbacks end in one bridge call.
     */
    @Override
    public void thirdpartyPlatformResponse(final int response, final String pText, final int value) {
        this.runOnGLThread(new Runnable() {
            public void run() {
                LuaJavaBridge.handlePlatformResponse(response, pText, value);
            }
        });
    }

    /**
     * The value is passed as both arguments of the two-argument superclass sendMessage.
     */
    @Override
    public void sendMessage(int value) {
        super.sendMessage(value, value);
    }

    @Override
    public void showExitDialog() {
        // Uses the superclass dialog with a Chinese title, an exit-game question, and confirm and
        // cancel labels.
        this.showExitDialog("提示", "是否退出遊戲？", "確定", "取消");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Bars are hidden before super.onResume; the supporter resumes after the engine.
     */
    @Override
    protected void onResume() {
        hideNavigationBar();
        super.onResume();
        ThirdpartySupporter.getSupporter().resume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // System bars can come back while focus is away, for example behind a dialog, so the flags
        // are reapplied each time focus returns.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    /**
     * Here and in onPause and onDestroy, super runs first and then the matching supporter method.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ThirdpartySupporter.getSupporter().stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdpartySupporter.getSupporter().pause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThirdpartySupporter.getSupporter().destroy();
    }

    /**
     * Every activity result reaches the supporter after the superclass has seen it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ThirdpartySupporter.getSupporter().activityResult(requestCode, resultCode, data);
    }

    // 語音識別
    @Override
    public void onBeginningOfSpeech() {

    }

    /**
     * All RecognitionListener callbacks in this class have empty bodies, so speech events are
     * accepted and ignored.
     */
    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    public void onReadyForSpeech(Bundle params) {

    }

    @Override
    public void onResults(Bundle results) {

    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    protected void toBack(boolean istoback) {
        // Notifies Lua with response 210 on the GL thread, then kills this process there.
        super.toBack(istoback);
        this.runOnGLThread(new Runnable() {
            public void run() {
                LuaJavaBridge.handlePlatformResponse(210, "", 0);
                // The kill runs on the same GL thread right after the bridge call, so the 210 call
                // has returned before the process ends.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    //重啟遊戲
    @Override
    public void destory() {
        // Request -200 goes through toBack, which queues the GL-thread notify and kill, before the
        // superclass teardown runs.
        this.handlePlatformRequest(0, -200, "");
        super.destory();

        // A half-second pause gives the queued GL-thread work time to run; an interrupt is only
        // printed.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
        }

        // If the process is still running, restartPackage is called for this package and then
        // System.exit ends the VM.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am.restartPackage(getPackageName());
        System.exit(0);
    }

    /**
     * Every finish also runs destory, so finishing this activity goes on to end the process
     * instead of leaving it in the background.
     */
    @Override
    public void finish() {
        super.finish();
        this.destory();
    }

    /**
     * Messages -1000 and -1001 become platform requests with response 0 and an empty string;
     * handlePlatformRequest has no branch for either, so both reach the supporter.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1001:
            case -1000:
                handlePlatformRequest(0, msg.what, "");
                break;
            default:
                super.handleMessage(msg);
        }
    }

    /**
     * Only the first signature is parsed; any exception, such as an empty signature array or an
     * index error thrown from parseSignature, is caught here and printed.
     */
    public void getSingInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            Signature sign = signatures[0];
            parseSignature(sign.toByteArray());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the subject DN string on comma-space and keeps indexes 1 and 2; for a subject printed
     * as "CN=a, OU=b, O=c, C=d", orgUnit becomes "OU=b" and org "O=c", so each keeps its prefix
     * and the result depends on attribute order.
     */
    public void parseSignature(byte[] signature) {
        try {
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signature));

            String[] userData = cert.getSubjectDN().toString().split("\\, ");
            orgUnit = userData[1];
            org = userData[2];
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }
}
