// AndEngine stand-in.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

/** Reports the last finger down once it is past the trigger distance. */
public abstract class ScrollDetector {
    private final float mTriggerScrollMinimumDistance;
    private final IScrollDetectorListener mScrollDetectorListener;
    private boolean mEnabled = true;
    private boolean mTriggered;
    private int mPointerID;
    private float mLastX, mLastY;

    public ScrollDetector(float pTriggerScrollMinimumDistance, IScrollDetectorListener pScrollDetectorListener) {
	mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
	mScrollDetectorListener = pScrollDetectorListener;
    }

    public void setEnabled(boolean pEnabled) {
	mEnabled = pEnabled;
    }

    public void onTouchEvent(TouchEvent pTouchEvent) {
	final MotionEvent event = pTouchEvent.getMotionEvent();
	final int action = pTouchEvent.getAction();
	final int index = action == TouchEvent.ACTION_DOWN ? event.getActionIndex() : event.findPointerIndex(mPointerID);
	if(!mEnabled || index < 0) {
	    return;
	}
	final float distanceX = event.getX(index) - mLastX;
	final float distanceY = event.getY(index) - mLastY;
	if(action == TouchEvent.ACTION_DOWN) {
	    mPointerID = pTouchEvent.getPointerID();
	    mTriggered = false;
	} else if(action == TouchEvent.ACTION_MOVE && mTriggered) {
	    mScrollDetectorListener.onScroll(this, mPointerID, distanceX, distanceY);
	} else if(action == TouchEvent.ACTION_MOVE && Math.hypot(distanceX, distanceY) > mTriggerScrollMinimumDistance) {
	    mTriggered = true;
	    mScrollDetectorListener.onScrollStarted(this, mPointerID, distanceX, distanceY);
	} else if(mTriggered && (action == TouchEvent.ACTION_CANCEL || pTouchEvent.getPointerID() == mPointerID)) {
	    mTriggered = false;
	    mScrollDetectorListener.onScrollFinished(this, mPointerID, distanceX, distanceY);
	} else {
	    return;
	}
	mLastX += distanceX;
	mLastY += distanceY;
    }

    public interface IScrollDetectorListener {
	void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

	void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

	void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
    }
}
