/*
 * Shows one map image from the app's assets as a sprite in an AndEngine scene and lets the user
 * pan and zoom it. onCreateEngineOptions sizes the camera to the display. onCreateResources loads
 * the image and derives the smallest zoom at which it still fits. onCreateScene centres and bounds
 * the camera on the map and wires up touch input. Touches feed a pinch detector and a scroll
 * detector: pinches scale the zoom captured when the pinch began, and scrolls shift the camera
 * centre. Devices without multitouch get zoom buttons that double or halve the zoom within the
 * same limits.
 */
package com.brinefen.android.lib.mapengine;

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ZoomControls;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public abstract class MapengineActivity extends SimpleLayoutGameActivity implements IOnSceneTouchListener, ScrollDetector.IScrollDetectorListener, PinchZoomDetector.IPinchZoomDetectorListener {
    private static final String TAG = MapengineActivity.class.getName();
    /**
     * Passed to SurfaceScrollDetector as how far a touch must move before it counts as a scroll.
     */
    private static final long TRIGGER_SCROLL_MINIMUM_DISTANCE = 20;
    /**
     * Upper zoom limit shared by pinch zoom and the zoom-in button.
     */
    private static final float MAXIMUM_ZOOM_FACTOR = 8.f;
    /**
     * The scroll handlers divide the zoom by this, so at 1.0 the map moves exactly as far as the
     * finger does.
     */
    private static final float SCROLLFACTOR = 1.0f;
    private static final Background BACKGROUND = new Background(0, 0, 0);

    final String MAP_FILENAME;
    final ScreenOrientation SCREEN_ORIENTATION;
    private ZoomCamera mZoomCamera;

    private ITexture mTexture;
    private ITextureRegion mMapTextureRegion;

    private SurfaceScrollDetector mScrollDetector;
    private PinchZoomDetector mPinchZoomDetector;
    /**
     * Camera zoom captured in onPinchZoomStarted; the detector's factor is relative to it.
     */
    private float mPinchZoomStartedCameraZoomFactor;

    /**
     * Zoom at which the whole map fits inside the camera; set in onCreateResources.
     */
    private float mMinimumZoomFactor;
    
    /**
     * pFilename is resolved under the assets folder gfx/.
     */
    public MapengineActivity(String pFilename, ScreenOrientation pScreenOrientation){
	super();
	MAP_FILENAME = pFilename;
	SCREEN_ORIENTATION = pScreenOrientation; 
    }    
    
    @Override
    public EngineOptions onCreateEngineOptions() {
	final Display display = this.getWindowManager().getDefaultDisplay();
	int cameraWidth;
	int cameraHeight;

	try{
	    // Probes for Display.getSize(Point); where it is absent, the catch falls back to getWidth
	    // and getHeight.
	    Display.class.getDeclaredMethod("getSize", Point.class);
	    Point size = new Point();
	    display.getSize(size);
	    cameraWidth = size.x;
	    cameraHeight = size.y;
	} catch(NoSuchMethodException nsme) {
	    cameraWidth = display.getWidth();
	    cameraHeight = display.getHeight();
	}
	// Multitouch devices get a plain ZoomCamera driven by pinches. Others get a SmoothCamera that
	// eases toward new positions, capped at 1024 units/s on each axis and a zoom change of 4 per
	// second. onCreate repeats the same feature check to decide whether the zoom buttons are
	// shown.
	this.mZoomCamera = this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH) 
		? new ZoomCamera(0, 0, cameraWidth, cameraHeight) 
		: new SmoothCamera(0, 0, cameraWidth, cameraHeight, 1024, 1024, 4.0f);

		// true requests full screen; FillResolutionPolicy stretches the render surface to fill its
		// view.
		return new EngineOptions(true, SCREEN_ORIENTATION, new FillResolutionPolicy(), this.mZoomCamera);
    }

    @Override
    public void onCreateResources() {
	try {
	    mTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		@Override
		public InputStream open() throws IOException {
		    // Called whenever the texture loads its bitmap, so the file must exist at
		    // assets/gfx/<name>.
		    return MapengineActivity.this.getAssets().open("gfx/" + MAP_FILENAME);
		}
	    });

	    this.mTexture.load();
	    // The region spans the whole texture, so its size is the map image's pixel size.
	    this.mMapTextureRegion = TextureRegionFactory.extractFromTexture(mTexture);
	} catch (final IOException e) {
	    Debug.e(e);
	}

	// The smaller ratio wins, so the map fits in both directions: a 800x480 camera and a 2000x2000
	// map give min(0.4, 0.24) = 0.24, showing the map at 480x480.
	mMinimumZoomFactor = Math.min(this.mZoomCamera.getWidth() / this.mMapTextureRegion.getWidth(), this.mZoomCamera.getHeight() / this.mMapTextureRegion.getHeight());
    }

    @Override
    public Scene onCreateScene() {
	this.mEngine.registerUpdateHandler(new FPSLogger());

	final Scene scene = new Scene();
	scene.setBackground(BACKGROUND);

	// Bounds keep the view from leaving the map. The start zoom fits the map's width to the screen
	// (800/2000 = 0.4), which can be above the minimum zoom.
	this.mZoomCamera.setCenter(this.mMapTextureRegion.getWidth() / 2, this.mMapTextureRegion.getHeight() / 2);
	this.mZoomCamera.setBounds(0, 0, this.mMapTextureRegion.getWidth(), this.mMapTextureRegion.getHeight());
	this.mZoomCamera.setBoundsEnabled(true);
	this.mZoomCamera.setZoomFactor(this.mZoomCamera.getWidth() / this.mMapTextureRegion.getWidth());

	// Placed at the origin so that scene coordinates match map pixels and the camera bounds.
	final Sprite mapSprite = new Sprite(0, 0, this.mMapTextureRegion, this.getVertexBufferObjectManager());
	scene.attachChild(mapSprite);

	// Both detectors are created here, so touch handling depends on onCreateScene having run.
	mScrollDetector = new SurfaceScrollDetector(TRIGGER_SCROLL_MINIMUM_DISTANCE, this);
	mPinchZoomDetector = new PinchZoomDetector(this);
	scene.setOnSceneTouchListener(this);
	scene.setTouchAreaBindingOnActionDownEnabled(true);

	return scene;
    }

    protected abstract int getZoomControlsViewID();

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
	super.onCreate(pSavedInstanceState);

	// Must come after super.onCreate, which sets the content view from getLayoutID.
	final ZoomControls zoomControls = this.findViewById(this.getZoomControlsViewID());
	if(this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
	    zoomControls.hide();
	} else {
	    zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // Each press doubles the zoom, e.g. 0.4 to 0.8. Reaching 8 clamps it and disables
		    // zoom-in, and any zoom-in makes zoom-out available again.
		    float zoomFactor = MapengineActivity.this.mZoomCamera.getZoomFactor() * 2;
		    if(zoomFactor >= MAXIMUM_ZOOM_FACTOR) {
			zoomFactor = MAXIMUM_ZOOM_FACTOR;
			((ZoomControls)v.getParent()).setIsZoomInEnabled(false);
		    }
		    ((ZoomControls)v.getParent()).setIsZoomOutEnabled(true);
		    MapengineActivity.this.mZoomCamera.setZoomFactor(zoomFactor);
		}
	    });
	    zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    /* Stays zero until set in onCreateResources. */
		    if(MapengineActivity.this.mMinimumZoomFactor != 0) {
			float zoomFactor = MapengineActivity.this.mZoomCamera.getZoomFactor() / 2;
			// Halving is floored at the fit-to-screen zoom; reaching it disables zoom-out and
			// re-enables zoom-in.
			if(zoomFactor <= MapengineActivity.this.mMinimumZoomFactor) {
			    zoomFactor = MapengineActivity.this.mMinimumZoomFactor;
			    ((ZoomControls)v.getParent()).setIsZoomOutEnabled(false);
			}
			((ZoomControls)v.getParent()).setIsZoomInEnabled(true);
			MapengineActivity.this.mZoomCamera.setZoomFactor(zoomFactor);
		    }
		}
	    });
	    // Zoom-out starts disabled and is first enabled by a zoom-in press.
	    zoomControls.setIsZoomOutEnabled(false);
	}
    }

    @Override
    public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
	// pZoomFactor is relative to the pinch start. A pinch starting at 0.5 and spreading to 3x
	// gives 1.5, which is then clamped between the minimum and 8.
	float zoomFactor = this.mPinchZoomStartedCameraZoomFactor * pZoomFactor;

	if(zoomFactor < mMinimumZoomFactor) {
	    zoomFactor = mMinimumZoomFactor;
	}
	if(zoomFactor > MAXIMUM_ZOOM_FACTOR) {
	    zoomFactor = MAXIMUM_ZOOM_FACTOR;
	}

	this.mZoomCamera.setZoomFactor(zoomFactor);
	Log.d(TAG, String.format("%f > %f", zoomFactor, mMinimumZoomFactor));	
    }

    @Override
    public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
	// The final factor is clamped and applied the same way, so the last step of the pinch is kept.
	float zoomFactor = this.mPinchZoomStartedCameraZoomFactor * pZoomFactor;

	if(zoomFactor < mMinimumZoomFactor) {
	    zoomFactor = mMinimumZoomFactor;
	}
	if(zoomFactor > MAXIMUM_ZOOM_FACTOR) {
	    zoomFactor = MAXIMUM_ZOOM_FACTOR;
	}

	this.mZoomCamera.setZoomFactor(zoomFactor);
	Log.d(TAG, "Zoom finished.");
    }

    @Override
    public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent) {
	// Scrolling is switched off during a pinch so that the moving fingers do not also pan the map.
	this.mScrollDetector.setEnabled(false);
	this.mPinchZoomStartedCameraZoomFactor = this.mZoomCamera.getZoomFactor();
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
	// On each finger lift, scrolling comes back only if no pinch is still active. This is the only
	// place it is re-enabled after onPinchZoomStarted.
	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
	    if(this.mPinchZoomDetector.isZooming()) {
		this.mScrollDetector.setEnabled(false);
	    } else {
		this.mScrollDetector.setEnabled(true);
	    }
	}

	// The pinch detector goes first so that a pinch start can disable scrolling before the scroll
	// detector sees the same event.
	this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);
	this.mScrollDetector.onTouchEvent(pSceneTouchEvent);

	// Every scene touch is reported as consumed.
	return true;
    }

    @Override
    public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
	// Dividing by the zoom turns the screen-pixel drag into scene units, and the minus sign makes
	// the map follow the finger. At zoom 2, a 100-pixel drag to the right moves the centre 50
	// units left.
	final float zoomFactor = this.mZoomCamera.getZoomFactor() / SCROLLFACTOR ;
	this.mZoomCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
    }

    @Override
    public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
	final float zoomFactor = this.mZoomCamera.getZoomFactor() / SCROLLFACTOR ;
	// The final movement is applied as in onScroll, so no part of the drag is lost.
	this.mZoomCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
    }

    @Override
    public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
	final float zoomFactor = this.mZoomCamera.getZoomFactor() / SCROLLFACTOR;
	// The movement that triggered the scroll is applied too, so the map does not lag behind the
	// finger.
	this.mZoomCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY / zoomFactor);
    }
}
