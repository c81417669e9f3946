// Stand-in for libGDX's FileHandle on an internal asset.
package k1;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    public final AssetManager assets;
    public final String path;

    public a_2(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    /** The asset's length in bytes. */
    public long d() {
        try (InputStream in = assets.open(path)) {
            byte[] buffer = new byte[8192];
            long length = 0;
            for (int count; (count = in.read(buffer)) != -1; ) {
                length += count;
            }
            return length;
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read asset " + path, e);
        }
    }
}
