// Stand-in for libGDX's global services (Gdx), under the short name that the wallpaper uses.
// The wallpaper engine fills the fields; drawing is done by no one.
package g1;

import android.content.res.AssetManager;
import android.os.SystemClock;

public final class f_2 {
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    public static GL h;

    public static final class Graphics {
        public int width;
        public int height;
        private long lastFrame = SystemClock.uptimeMillis();
        private float delta;

        /** Marks the start of a frame and measures the time since the previous one. */
        public void frame() {
            long now = SystemClock.uptimeMillis();
            delta = (now - lastFrame) / 1000f;
            lastFrame = now;
        }

        /** Seconds since the last frame. */
        public float a() {
            return delta;
        }
    }

    public static final class Audio {
        public h1.a_2 a(k1.a_2 file) {
            return new h1.a_2(file);
        }
    }

    public static final class Input {
        public i1.r_2 processor;

        public void a(i1.r_2 processor) {
            this.processor = processor;
        }
    }

    public static class Files {
        private final AssetManager assets;

        public Files(AssetManager assets) {
            this.assets = assets;
        }

        public k1.a_2 a(String path) {
            return new k1.a_2(assets, path);
        }
    }

    /** GL calls: there is no GL here, so they draw nothing. */
    public static final class GL {
        public void glClearColor(float red, float green, float blue, float alpha) {
        }

        public void glClear(int mask) {
        }
    }
}
