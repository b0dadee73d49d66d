// AndEngine stand-in.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {
    /**
     * Returns the texture itself; AndEngine builds a new region.
     */
    public static ITextureRegion extractFromTexture(ITexture pTexture) {
	return pTexture;
    }
}
