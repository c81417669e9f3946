/*
 * Drives the LiveWallpaper service's engine through the wallpaper framework's calls and the main
 * looper, then checks what HexWallpaperEngine does with settings, frames, touches and rotation.
 * start() runs onCreate, surface creation, a 480x800 surface change and visibility. startRunning()
 * also builds the cells by hand, forces the Running state and swaps the sound for a proxy that
 * counts plays. Frames advance only when idle moves the main looper's clock. Settings are written
 * to the "settings" preferences before start, or handed over with onSharedPreferenceChanged.
 */
package com.jallezo.livewallpaper.s5hex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.wallpaper.CellSprites;
import app.wallpaper.FadingSprite;
import app.wallpaper.HexWallpaperEngine;
import app.wallpaper.HexWallpaperEngine.WallpaperState;

import com.badlogic.gdx.audio.Sound;
import com.jallezo.gdxlw.AndroidWallpaperEngine;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The test plays the wallpaper framework's calls on the LiveWallpaper service's engine. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private AndroidWallpaperEngine engine;
    private HexWallpaperEngine wallpaper;
    /**
     * Counts the play calls made on the proxy sound.
     */
    private final AtomicInteger plays = new AtomicInteger();

    private SharedPreferences prefs() {
        // Mode 0 is private, and the name matches the file that Settings uses.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    private void start() {
        engine = (AndroidWallpaperEngine) Robolectric.setupService(LiveWallpaper.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
        wallpaper = (HexWallpaperEngine) engine.listener;
    }

    /** Starts behind the package check (see the README), after a first frame in Setup. */
    private void startRunning() {
        start();
        // idle(0) runs the first frame, which onVisibilityChanged posted, while still in Setup and
        // before the state is forced.
        idle(0);
        wallpaper.initCells();
        wallpaper.state = WallpaperState.Running;
        // The sound is a device: this one counts how often it is played.
        wallpaper.resources.sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> method.getName().equals("play") ? (long) plays.incrementAndGet() : null);
    }

    private void idle(long millis) {
        // idleFor advances the looper's clock and runs every task due by then, so frames posted 16
        // ms apart run one after another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(int action, FadingSprite cell) {
        // The 480x800 surface shows the 480x800 portrait world with y up.
        float x = cell.location.x + cell.width / 2f;
        // Turns the cell's centre into screen coordinates by flipping y: a centre at world y 221
        // becomes screen y 579.
        float y = 800f - (cell.location.y + cell.height / 2f);
        long now = SystemClock.uptimeMillis();
        // Each event carries a single pointer, id 0, with meta state 0.
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private int litCells() {
        int lit = 0;
        for (FadingSprite cell : wallpaper.cells) {
            // A cell counts as lit while fadeOut is above 0.
            lit += cell.fadeOut > 0f ? 1 : 0;
        }
        return lit;
    }

    @Test
    public void startLoadsAssetsReadsSettingsAndStaysInSetup() {
        // fps "60" should give a 16 ms delay (1000 / 60 = 16.67, fraction dropped), and type "3"
        // should select itemIcon2.
        prefs().edit().putString("size", "2").putString("fps", "60").putString("type", "3").commit();
        start();
        idle(1000);
        assertEquals(WallpaperState.Setup, wallpaper.state);
        // A full second of frames still leaves the engine in Setup with no cells.
        assertNull(wallpaper.cells);
        assertEquals(2f, wallpaper.cellSize, 0f);
        assertEquals(16, wallpaper.frameDelayMs);
        assertSame(wallpaper.resources.itemIcon2, CellSprites.cellSprite);
        // This is the real sound from the audio service, before any proxy is swapped in.
        assertEquals("AndroidSound", wallpaper.resources.sound.getClass().getSimpleName());
        assertEquals(1, wallpaper.resources.backgroundSprite.getRegionX());
    }

    @Test
    public void visibleFramesPulseTheCellsAndHiddenOnesStop() {
        startRunning();
        idle(100);
        float before = wallpaper.cells[0].currentAlpha;
        idle(300);
        // 300 ms of frames change the first cell's alpha.
        assertTrue(before != wallpaper.cells[0].currentAlpha);
        engine.onVisibilityChanged(false);
        // idle(50) lets anything already queued run before the reference value is taken.
        idle(50);
        float hidden = wallpaper.cells[0].currentAlpha;
        idle(300);
        assertEquals(hidden, wallpaper.cells[0].currentAlpha, 0f);
        // onDestroy clears pending frames and disposes the listener.
        engine.onDestroy();
    }

    @Test
    public void touchAndDragLightTheCellUnderTheFingerAndPlayTheSoundWhenOn() {
        startRunning();
        // Row 5, column 5 of the 14-column portrait grid; second is row 10, column 8.
        FadingSprite first = wallpaper.cells[5 * 14 + 5];
        FadingSprite second = wallpaper.cells[10 * 14 + 8];
        touch(MotionEvent.ACTION_DOWN, first);
        assertEquals(1f, first.fadeOut, 0f);
        assertEquals(1, litCells());
        // With the sound setting unset, a touch plays nothing.
        assertEquals(0, plays.get());
        touch(MotionEvent.ACTION_MOVE, second);
        assertEquals(1f, second.fadeOut, 0f);
        touch(MotionEvent.ACTION_UP, second);

        prefs().edit().putBoolean("sound", true).commit();
        // The change reaches the engine through a direct call.
        wallpaper.onSharedPreferenceChanged(prefs(), "sound");
        touch(MotionEvent.ACTION_DOWN, first);
        assertEquals(1, plays.get());
    }

    @Test
    public void touchOffLightsNothingAndPlaysNothing() {
        // Written before start, so the engine reads both values while starting.
        prefs().edit().putBoolean("touch", false).putBoolean("sound", true).commit();
        startRunning();
        touch(MotionEvent.ACTION_DOWN, wallpaper.cells[5 * 14 + 5]);
        // With touch off, nothing lights and nothing plays, even though sound is on.
        assertEquals(0, litCells());
        assertEquals(0, plays.get());
    }

    @Test
    public void rotationSendsTheEngineBackToSetup() {
        startRunning();
        // A change to the same size keeps Running.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
        assertEquals(WallpaperState.Running, wallpaper.state);
        // The "land" qualifier switches the configuration to landscape before the 800x480 surface
        // arrives.
        RuntimeEnvironment.setQualifiers("land");
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 480);
        assertEquals(WallpaperState.Setup, wallpaper.state);
    }
}
