// AndEngine stand-in.
package org.andengine.engine.options;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
    public final boolean mFullscreen;
    public final ScreenOrientation mScreenOrientation;

    /**
     * Discards policy and camera; AndEngine's EngineOptions keeps both.
     */
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, FillResolutionPolicy pResolutionPolicy, ZoomCamera pCamera) {
	mFullscreen = pFullscreen;
	mScreenOrientation = pScreenOrientation;
    }
}
