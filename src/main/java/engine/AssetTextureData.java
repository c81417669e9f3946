/*
 * Holds a pixmap, a format and a mip-map flag, and answers libGDX's TextureData queries from them.
 * The file and encoding fields are kept for callers; no method here reads them.
 */
package engine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;

/**
 * The texture data of an asset file in the wallpaper's own encoding, kept as given: it decodes
 * nothing, so a texture made from it uploads no image.
 */
public class AssetTextureData implements TextureData {
    public final FileHandle file;
    public final Pixmap pixmap;
    public final Pixmap.Format format;
    public final boolean useMipMaps;
    public final int encoding;

    public AssetTextureData(FileHandle file, Pixmap pixmap, Pixmap.Format format, boolean useMipMaps, int encoding) {
        this.file = file;
        this.pixmap = pixmap;
        this.format = format;
        this.useMipMaps = useMipMaps;
        this.encoding = encoding;
    }

    @Override
    public TextureDataType getType() {
        // Custom makes libGDX's upload call consumeCustomData, which is empty here, instead of
        // consumePixmap.
        return TextureDataType.Custom;
    }

    @Override
    public boolean isPrepared() {
        // Always reported as prepared, so prepare has nothing to do.
        return true;
    }

    @Override
    public void prepare() {
    }

    @Override
    public Pixmap consumePixmap() {
        return pixmap;
    }

    @Override
    public boolean disposePixmap() {
        // false means the texture never disposes the pixmap; whoever passed it in keeps it.
        return false;
    }

    @Override
    public void consumeCustomData(int target) {
    }

    @Override
    public int getWidth() {
        // A null pixmap gives a size of 0x0.
        return pixmap == null ? 0 : pixmap.getWidth();
    }

    @Override
    public int getHeight() {
        return pixmap == null ? 0 : pixmap.getHeight();
    }

    @Override
    public Pixmap.Format getFormat() {
        return format;
    }

    @Override
    public boolean useMipMaps() {
        return useMipMaps;
    }

    @Override
    public boolean isManaged() {
        // Not managed, so libGDX does not rebuild it after the GL context is lost.
        return false;
    }
}
