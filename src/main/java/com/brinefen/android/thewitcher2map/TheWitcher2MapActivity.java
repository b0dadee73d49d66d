/*
 * Concrete map activity that shows thewitcher2map.jpg in sensor-driven landscape, taking its
 * layout, render surface and zoom controls from the main layout's resources.
 */
package com.brinefen.android.thewitcher2map;

import com.brinefen.android.lib.mapengine.MapengineActivity;

import org.andengine.engine.options.ScreenOrientation;

public final class TheWitcher2MapActivity extends MapengineActivity {
    public TheWitcher2MapActivity() {
	super("thewitcher2map.jpg", ScreenOrientation.LANDSCAPE_SENSOR);
    }

    @Override
    protected final int getLayoutID() {
	return R.layout.main;
    }

    @Override
    protected final int getRenderSurfaceViewID() {
	return R.id.renderSurfaceView;
    }

    @Override
    protected final int getZoomControlsViewID() {
	return R.id.zoomControls;
    }
}
