// AndEngine stand-in.
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
    public SurfaceScrollDetector(float pTriggerScrollMinimumDistance, IScrollDetectorListener pScrollDetectorListener) {
	super(pTriggerScrollMinimumDistance, pScrollDetectorListener);
    }
}
