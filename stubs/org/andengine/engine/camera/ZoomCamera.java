// AndEngine stand-in.
package org.andengine.engine.camera;

public class ZoomCamera {
    private final float mWidth, mHeight;
    private float mCenterX, mCenterY, mZoomFactor = 1;
    private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
    private boolean mBoundsEnabled;

    public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
	mWidth = pWidth;
	mHeight = pHeight;
	mCenterX = pX + pWidth / 2;
	mCenterY = pY + pHeight / 2;
    }

    public float getWidth() {
	return mWidth / mZoomFactor;
    }

    public float getHeight() {
	return mHeight / mZoomFactor;
    }

    public float getCenterX() {
	return mCenterX;
    }

    public float getCenterY() {
	return mCenterY;
    }

    public float getZoomFactor() {
	return mZoomFactor;
    }

    public void setZoomFactor(float pZoomFactor) {
	mZoomFactor = pZoomFactor;
	setCenter(mCenterX, mCenterY);
    }

    public void offsetCenter(float pX, float pY) {
	setCenter(mCenterX + pX, mCenterY + pY);
    }

    public void setCenter(float pCenterX, float pCenterY) {
	mCenterX = mBoundsEnabled ? limit(pCenterX, getWidth(), mBoundsXMin, mBoundsXMax) : pCenterX;
	mCenterY = mBoundsEnabled ? limit(pCenterY, getHeight(), mBoundsYMin, mBoundsYMax) : pCenterY;
    }

    private static float limit(float pCenter, float pSize, float pMin, float pMax) {
	return pSize >= pMax - pMin ? (pMin + pMax) / 2 : Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
    }

    public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
	mBoundsXMin = pXMin;
	mBoundsYMin = pYMin;
	mBoundsXMax = pXMax;
	mBoundsYMax = pYMax;
    }

    public void setBoundsEnabled(boolean pBoundsEnabled) {
	mBoundsEnabled = pBoundsEnabled;
	setCenter(mCenterX, mCenterY);
    }
}
