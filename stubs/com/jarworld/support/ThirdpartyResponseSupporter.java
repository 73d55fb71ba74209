/*
 * Stand-in for the third-party platform layer's supporter, which is not rebuilt here: it
 * registers itself and the handler, and logs its channels.
 */
package com.jarworld.support;

import android.app.Activity;
import android.util.Log;

import com.jarworld.thirdparty.join.ThirdpartyHandler;
import com.jarworld.thirdparty.join.ThirdpartyHelper;
import com.jarworld.thirdparty.join.ThirdpartySupporter;

import java.util.Arrays;

public class ThirdpartyResponseSupporter extends ThirdpartySupporter {

    public ThirdpartyResponseSupporter(Activity activity, ThirdpartyHandler handler, ThirdpartyHelper helper,
                                       String[] channel) {
        super(handler, helper);
        Log.i(TAG, "channels " + Arrays.toString(channel));
    }
}
