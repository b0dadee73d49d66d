// AndEngine stand-in.
package org.andengine.entity.scene;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/** Nothing draws here and there are no touch areas. */
public class Scene {
    private IOnSceneTouchListener mOnSceneTouchListener;

    public void setBackground(Background pBackground) {
    }

    public void attachChild(Sprite pSprite) {
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
	mOnSceneTouchListener = pOnSceneTouchListener;
    }

    /**
     * Throws with no listener set; AndEngine's Scene returns false.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
	return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
