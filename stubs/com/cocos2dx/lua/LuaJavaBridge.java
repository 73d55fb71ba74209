/*
 * Stand-in for the bridge into the game's Lua scripts, which are not here: it logs what Lua is
 * told, so that a run can read it.
 */
package com.cocos2dx.lua;

import android.util.Log;

public class LuaJavaBridge {

    private static final String TAG = "LuaJavaBridge";

    public static void handlePlatformResponse(int response, String text, int value) {
        Log.i(TAG, "handlePlatformResponse " + response + " " + text + " " + value);
    }
}
