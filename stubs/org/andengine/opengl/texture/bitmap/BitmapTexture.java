// AndEngine stand-in.
package org.andengine.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/** Reads only the image's size: no GL here to load it into. */
public class BitmapTexture implements ITexture {
    private final float mWidth, mHeight;

    public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener) throws IOException {
	final BitmapFactory.Options options = new BitmapFactory.Options();
	options.inJustDecodeBounds = true;
	try(InputStream in = pInputStreamOpener.open()) {
	    BitmapFactory.decodeStream(in, null, options);
	}
	mWidth = options.outWidth;
	mHeight = options.outHeight;
    }

    public float getWidth() {
	return mWidth;
    }

    public float getHeight() {
	return mHeight;
    }

    /**
     * Does nothing; AndEngine queues the texture for loading.
     */
    public void load() {
    }
}
