/*
 * Launches the map activity under Robolectric, feeds it synthetic touches and zoom-button clicks,
 * and checks the zoom and centre of the camera it created. start sets the multitouch feature,
 * builds the activity and keeps its private camera and zoom controls in fields that the helpers
 * and assertions read, so each test calls it first. touch, drag and pinch dispatch MotionEvents
 * straight to the render surface view at a fixed y, so only horizontal movement is exercised, and
 * press clicks one zoom button a given number of times.
 */
package com.brinefen.android.thewitcher2map;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ZoomControls;

import org.andengine.engine.camera.ZoomCamera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TheWitcher2MapActivityTest {
    /** Robolectric's display is 320x470 px; the map asset is 1024x512. */
    private static final float FIT_ZOOM = 320f / 1024;
    /**
     * Child indexes passed to ZoomControls.getChildAt.
     */
    private static final int ZOOM_OUT = 0, ZOOM_IN = 1;
    /**
     * Centre after a 100 px drag at zoom 2 * FIT_ZOOM = 0.625: 100 / 0.625 = 160 scene units, and
     * 512 - 160 = 352, since the camera moves against the finger.
     */
    private static final float PANNED_X = 512 - 100 / (2 * FIT_ZOOM);

    private TheWitcher2MapActivity mActivity;
    private ZoomCamera mCamera;
    private ZoomControls mZoomControls;

    private void start(boolean pMultitouch) {
	// Set before the activity is built, so its creation already sees the chosen feature.
	shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, pMultitouch);
	mActivity = Robolectric.buildActivity(TheWitcher2MapActivity.class).setup().get();
	mCamera = ReflectionHelpers.getField(mActivity, "mZoomCamera");
	mZoomControls = mActivity.findViewById(R.id.zoomControls);
    }

    /** Finger i is at (pX[i], 100) on the render surface view. */
    private void touch(int pAction, float... pX) {
	final PointerCoords[] coords = new PointerCoords[pX.length];
	for(int i = 0; i < pX.length; i++) {
	    coords[i] = new PointerCoords();
	    coords[i].x = pX[i];
	    coords[i].y = 100;
	}
	// The ids array always holds two entries, but obtain reads only the first pX.length of them,
	// so one call serves one or two fingers.
	mActivity.findViewById(R.id.renderSurfaceView).dispatchTouchEvent(obtain(0, 0, pAction, pX.length, new int[] {0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    private void drag(float pDistance) {
	touch(ACTION_DOWN, 100);
	touch(ACTION_MOVE, 100 + pDistance);
	touch(ACTION_UP, 100 + pDistance);
    }

    /** Two fingers 100 px apart end pSpacing apart, both moved by pShift. */
    private void pinch(float pSpacing, float pShift) {
	touch(ACTION_DOWN, 100);
	// ACTION_POINTER_2_DOWN carries action index 1, the second finger; the starting spacing is 100
	// px.
	touch(ACTION_POINTER_2_DOWN, 100, 200);
	touch(ACTION_MOVE, 100 + pShift, 100 + pShift + pSpacing);
	touch(ACTION_POINTER_2_UP, 100 + pShift, 100 + pShift + pSpacing);
	touch(ACTION_UP, 100 + pShift);
    }

    private View press(int pButton, int pTimes) {
	final View button = mZoomControls.getChildAt(pButton);
	for(int i = 0; i < pTimes; i++) {
	    button.performClick();
	}
	return button;
    }

    @Test
    public void launchFitsTheMapWidthAndCentresIt() {
	start(false);
	assertEquals(FIT_ZOOM, mCamera.getZoomFactor(), 1e-6);
	assertEquals(512, mCamera.getCenterX(), 1e-3);
	assertEquals(256, mCamera.getCenterY(), 1e-3);
	// A count of zero only fetches the button; at the fitted zoom, zoom-out starts disabled.
	assertFalse(press(ZOOM_OUT, 0).isEnabled());
    }

    @Test
    public void dragPansAgainstTheFingerOnlyPastTwentyPixelsAndInsideTheMap() {
	start(false);
	press(ZOOM_IN, 1);
	drag(100);
	assertEquals(PANNED_X, mCamera.getCenterX(), 1e-3);
	// A 20 px move does not pass the trigger distance, so the centre stays put.
	drag(20);
	assertEquals(PANNED_X, mCamera.getCenterX(), 1e-3);
	// 300 px is 480 scene units, which would put the centre at -128; it stops at half the visible
	// width, 512 / 2 = 256, where the view's left edge meets the map's.
	drag(300);
	assertEquals(mCamera.getWidth() / 2, mCamera.getCenterX(), 1e-3);
    }

    @Test
    public void pinchScalesTheZoomWithinItsLimitsAndDoesNotPan() {
	start(true);
	assertEquals(View.GONE, mZoomControls.getVisibility());
	// Spacing goes from 100 to 200 px, a factor of 2, while both fingers also shift 100 px right,
	// yet the centre must stay at 512.
	pinch(200, 100);
	assertEquals(2 * FIT_ZOOM, mCamera.getZoomFactor(), 1e-6);
	assertEquals(512, mCamera.getCenterX(), 1e-3);
	drag(100);
	assertEquals(PANNED_X, mCamera.getCenterX(), 1e-3);
	// A 100x spread is capped at zoom 8; below, a 1 px end spacing (factor 0.01) stops at
	// FIT_ZOOM.
	pinch(10000, 0);
	assertEquals(8, mCamera.getZoomFactor(), 1e-6);
	pinch(1, 0);
	assertEquals(FIT_ZOOM, mCamera.getZoomFactor(), 1e-6);
    }

    @Test
    public void zoomButtonsDoubleAndHalveUpToEightAndDownToTheMinimum() {
	start(false);
	press(ZOOM_IN, 1);
	assertEquals(2 * FIT_ZOOM, mCamera.getZoomFactor(), 1e-6);
	assertTrue(press(ZOOM_OUT, 0).isEnabled());
	// 0.625 doubled four times would be 10; it stops at 8 and zoom-in turns off.
	assertFalse(press(ZOOM_IN, 4).isEnabled());
	assertEquals(8, mCamera.getZoomFactor(), 1e-6);
	// Five halvings from 8 would reach 0.25; it stops at 0.3125 and zoom-out turns off.
	assertFalse(press(ZOOM_OUT, 5).isEnabled());
	assertEquals(FIT_ZOOM, mCamera.getZoomFactor(), 1e-6);
	assertTrue(press(ZOOM_IN, 0).isEnabled());
    }
}
