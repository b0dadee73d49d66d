// AndEngine stand-in.
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Its size is that of the region over the whole texture. */
public interface ITexture extends ITextureRegion {
    void load();
}
