/*
 * Stand-in for the Cocos2d-x engine's game view, which is not rebuilt here: no renderer is set,
 * since nothing draws.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        // Focusable, so that the back key reaches the view.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
