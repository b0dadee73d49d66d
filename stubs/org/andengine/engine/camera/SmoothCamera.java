// AndEngine stand-in.
package org.andengine.engine.camera;

/** With no frame loop here, a move or zoom applies at once. */
public class SmoothCamera extends ZoomCamera {
    /**
     * Speed and zoom-rate limits ignored.
     */
    public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
	super(pX, pY, pWidth, pHeight);
    }
}
