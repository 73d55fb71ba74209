/*
 * Stand-in for the Cocos2d-x engine's host activity, which is not rebuilt here: it has no GL
 * thread and no engine, and does only what the project's code calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

public abstract class Cocos2dxActivity extends Activity {

    private static final String TAG = "Cocos2dxActivity";
    private static Cocos2dxActivity sContext;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Cocos2dxActivity.this.handleMessage(msg);
        }
    };
    private String buttonString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine's onCreate also loads its native library and builds a GL view with a
        // renderer, while this stub only records the context and sets the view.
        sContext = this;
        setContentView(onCreateView());
    }

    public static Context getContext() {
        return sContext;
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /** No GL thread runs here, so the runnable is posted to the main thread. */
    public void runOnGLThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void sendMessage(int what, int arg) {
        handler.sendMessage(handler.obtainMessage(what, arg, 0));
    }

    public void handleMessage(Message msg) {
    }

    public void showExitDialog(String title, String message, String ok, String cancel) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }

    /** Keeps the word that the web view's back button shows. */
    public void getButtonString(String text) {
        buttonString = text;
    }

    public void openWebview(String url) {
        final View layout = getLayoutInflater().inflate(R.layout.webview, null);
        Button back = (Button) layout.findViewById(R.id.webviewbackbutton);
        back.setText(buttonString != null ? buttonString : "Back");
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
        });
        ((WebView) layout.findViewById(R.id.webviewobject)).loadUrl(url);
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void toBack(boolean istoback) {
        if (istoback) {
            moveTaskToBack(true);
        }
    }

    public void destory() {
        Log.i(TAG, "destory: the stand-in has no engine to release");
    }
}
