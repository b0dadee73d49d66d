// AndEngine stand-in.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

    private final MotionEvent mMotionEvent;

    public TouchEvent(MotionEvent pMotionEvent) {
	mMotionEvent = pMotionEvent;
    }

    public int getAction() {
	final int action = mMotionEvent.getActionMasked();
	return action == MotionEvent.ACTION_POINTER_DOWN ? ACTION_DOWN : action == MotionEvent.ACTION_POINTER_UP ? ACTION_UP : action;
    }

    public int getPointerID() {
	return mMotionEvent.getPointerId(mMotionEvent.getActionIndex());
    }

    public MotionEvent getMotionEvent() {
	return mMotionEvent;
    }
}
