package engine;

import k1.a_2;

import l1.j_2;

/** The texture data of an asset file, kept as given until a texture is made from it. */
public class AssetTextureData {
    public final a_2 file;
    public final j_2 pixmap;
    public final j_2.c_2 format;
    public final boolean useMipMaps;
    public final int encoding;

    public AssetTextureData(a_2 file, j_2 pixmap, j_2.c_2 format, boolean useMipMaps, int encoding) {
        this.file = file;
        this.pixmap = pixmap;
        this.format = format;
        this.useMipMaps = useMipMaps;
        this.encoding = encoding;
    }
}
