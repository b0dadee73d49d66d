// AndEngine stand-in.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

/** From a second finger's down to a lift: finger spacing over that at the start. */
public class PinchZoomDetector {
    private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
    private boolean mZooming;
    private float mStartSpacing, mZoomFactor;

    public PinchZoomDetector(IPinchZoomDetectorListener pPinchZoomDetectorListener) {
	mPinchZoomDetectorListener = pPinchZoomDetectorListener;
    }

    public boolean isZooming() {
	return mZooming;
    }

    public void onTouchEvent(TouchEvent pTouchEvent) {
	final MotionEvent event = pTouchEvent.getMotionEvent();
	final int action = pTouchEvent.getAction();
	if(action == TouchEvent.ACTION_DOWN && !mZooming && event.getPointerCount() == 2) {
	    mZooming = true;
	    mStartSpacing = spacing(event);
	    mZoomFactor = 1;
	    mPinchZoomDetectorListener.onPinchZoomStarted(this, pTouchEvent);
	} else if(mZooming && action == TouchEvent.ACTION_MOVE) {
	    mZoomFactor = spacing(event) / mStartSpacing;
	    mPinchZoomDetectorListener.onPinchZoom(this, pTouchEvent, mZoomFactor);
	} else if(mZooming && action != TouchEvent.ACTION_DOWN) {
	    mZooming = false;
	    mPinchZoomDetectorListener.onPinchZoomFinished(this, pTouchEvent, mZoomFactor);
	}
    }

    private static float spacing(MotionEvent pEvent) {
	return (float) Math.hypot(pEvent.getX(0) - pEvent.getX(1), pEvent.getY(0) - pEvent.getY(1));
    }

    public interface IPinchZoomDetectorListener {
	void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent);

	void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

	void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
    }
}
