// AndEngine stand-in.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;

/** No GL and no frame loop here. */
public class Engine implements View.OnTouchListener {
    public Scene mScene;

    /**
     * Ignores the handler; AndEngine's Engine runs it every frame.
     */
    public void registerUpdateHandler(FPSLogger pUpdateHandler) {
    }

    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
	return mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent));
    }
}
