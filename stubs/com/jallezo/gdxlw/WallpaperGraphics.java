// Stand-in for libGDX's live-wallpaper graphics, which draw on the wallpaper's surface from a GL
// thread: there is no GL surface here. It keeps the surface size, measures the time between frames
// on Android's clock, and hands GL calls to Android's GLES20, which Robolectric answers without
// drawing; the few that it leaves out are answered here. The rest is headless libGDX's MockGraphics.
package com.jallezo.gdxlw;

import android.opengl.GLES20;
import android.os.SystemClock;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

public class WallpaperGraphics extends MockGraphics {
    public int width;
    public int height;
    private long lastFrame = SystemClock.uptimeMillis();
    private float delta;

    /**
     * Robolectric's GLES20 hands out texture, shader and program names but no buffer names, and
     * reports shader and program status through int arrays only.
     */
    private final GL20 gl = new AndroidGL20() {
        private int buffers;

        @Override
        public int glGenBuffer() {
            return ++buffers;
        }

        @Override
        public void glGetShaderiv(int shader, int pname, IntBuffer params) {
            int[] value = new int[1];
            GLES20.glGetShaderiv(shader, pname, value, 0);
            params.put(params.position(), value[0]);
        }

        @Override
        public void glGetProgramiv(int program, int pname, IntBuffer params) {
            int[] value = new int[1];
            GLES20.glGetProgramiv(program, pname, value, 0);
            params.put(params.position(), value[0]);
        }
    };

    /** Marks the start of a frame and measures the time since the previous one. */
    public void frame() {
        long now = SystemClock.uptimeMillis();
        // The delta changes only when frame() is called, unlike libGDX, which measures it on every
        // rendered frame.
        delta = (now - lastFrame) / 1000f;
        lastFrame = now;
    }

    @Override
    public float getDeltaTime() {
        return delta;
    }

    @Override
    public GL20 getGL20() {
        return gl;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBackBufferWidth() {
        return width;
    }

    @Override
    public int getBackBufferHeight() {
        return height;
    }
}
