// Stand-in for libGDX's Texture. There is no GL here: it keeps its data and filters, and uploads nothing.
package l1;

import engine.AssetTextureData;

public class l_2 {
    public AssetTextureData data;
    public a_2 minFilter = a_2.Nearest;
    public a_2 magFilter = a_2.Nearest;
    public boolean disposed;

    public l_2(AssetTextureData data) {
        this.data = data;
    }

    public l_2(int width, int height, j_2.c_2 format) {
    }

    public void k() {
        disposed = true;
    }

    public void c(a_2 minFilter, a_2 magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    public enum a_2 {
        Nearest,
        Linear
    }
}
