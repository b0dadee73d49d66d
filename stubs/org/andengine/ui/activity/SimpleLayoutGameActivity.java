// AndEngine stand-in.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleLayoutGameActivity extends Activity {
    protected Engine mEngine;

    public abstract EngineOptions onCreateEngineOptions();

    public abstract void onCreateResources();

    public abstract Scene onCreateScene();

    protected abstract int getLayoutID();

    protected abstract int getRenderSurfaceViewID();

    public void onCreate(Bundle pSavedInstanceState) {
	super.onCreate(pSavedInstanceState);
	final EngineOptions options = onCreateEngineOptions();
	mEngine = new Engine();
	if(options.mScreenOrientation == ScreenOrientation.LANDSCAPE_SENSOR) {
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}
	if(options.mFullscreen) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	setContentView(getLayoutID());
	findViewById(getRenderSurfaceViewID()).setOnTouchListener(mEngine);
	// Runs at once in onCreate; AndEngine waits for the GL surface.
	onCreateResources();
	mEngine.mScene = onCreateScene();
    }

    public TextureManager getTextureManager() {
	// A new manager per call; AndEngine returns the engine's one.
	return new TextureManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
	return new VertexBufferObjectManager();
    }
}
