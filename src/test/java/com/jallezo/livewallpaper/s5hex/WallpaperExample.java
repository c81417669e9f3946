/*
 * Runs the wallpaper once from start to finish under Robolectric and prints what it ends with
 * instead of asserting. It plays the framework's calls in order, lets a second of frames run and
 * taps the screen's centre. It then prints the state, the settings read, the loaded assets and the
 * chosen cell icon. Finally it hides and destroys the engine so the frame chain stops.
 */
package com.jallezo.livewallpaper.s5hex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.wallpaper.CellSprites;
import app.wallpaper.HexWallpaperEngine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.jallezo.gdxlw.AndroidWallpaperEngine;

import engine.AssetTextureData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the wallpaper framework's part for the LiveWallpaper service (Robolectric is
 * the phone) and prints what the wallpaper's own objects hold. Run: mvn -B -q test -Dtest=WallpaperExample
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExample {
    @Test
    public void run() {
        LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
        AndroidWallpaperEngine engine = (AndroidWallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
        // One second of main-looper time runs the first frame and every one it reposts 16 ms
        // later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        // Down, then up, at (240, 400), the centre of the 480x800 surface.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 400, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 240, 400, 0));

        HexWallpaperEngine wallpaper = (HexWallpaperEngine) engine.listener;
        System.out.println("package:        " + service.getPackageName());
        // The cells stay null while the engine is in Setup.
        System.out.println("state:          " + wallpaper.state + (wallpaper.cells == null ? " (no cells: the package check holds)" : ", " + wallpaper.cells.length + " cells"));
        System.out.println("settings read:  size=" + wallpaper.cellSize + " gap=" + wallpaper.gap + " speed=" + wallpaper.speed
                + " fps=" + wallpaper.fps + " (frame delay " + wallpaper.frameDelayMs + " ms) touch=" + wallpaper.touchEnabled
                + " sound=" + wallpaper.soundEnabled);
        System.out.println("assets loaded:  item texture " + texture(wallpaper.resources.itemTexture)
                + ", background " + texture(wallpaper.resources.backgroundTexture)
                + ", sound " + wallpaper.resources.sound.getClass().getSimpleName()
                + " (sounds/sound.ogg, " + Gdx.files.internal("sounds/sound.ogg").length() + " bytes)"
                + ", cell icon x=" + CellSprites.cellSprite.getRegionX());
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    private static String texture(Texture texture) {
        // Texture data that is not AssetTextureData is labelled blank.
        return texture.getWidth() + "x" + texture.getHeight() + (texture.getTextureData() instanceof AssetTextureData ? "" : " (blank)");
    }
}
