/*
 * Bridges a WallpaperListener to Android's wallpaper engine callbacks. onCreate fills libGDX's
 * static Gdx services and must run before any other callback. The first onSurfaceCreated then
 * calls create, and each onSurfaceChanged records the size and calls resize. Visibility starts or
 * stops a self-reposting Runnable on the main looper; each run calls graphics.frame, then render,
 * then schedules the next run FRAME_MS later. Touches go to the input processor registered on
 * Gdx.input, and onDestroy stops the frames and disposes the listener.
 */
package com.jallezo.gdxlw;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Joins a WallpaperListener to Android: creates it on the first surface, resizes it, renders its
 * frames on the main looper while visible, and hands it touches, offsets and visibility.
 */
public class AndroidWallpaperEngine extends WallpaperService.Engine {
    /** The time between two posted frames; the listener throttles itself to its own rate. */
    public static final long FRAME_MS = 16L;

    private final AndroidWallpaperService service;
    public final WallpaperListener listener;
    private final AndroidApplicationConfiguration config;
    private final boolean previewEnabled;
    private WallpaperGraphics graphics;
    /**
     * Frames always run on the main looper, whichever thread posts them, so tests can drive them
     * by advancing that looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks(frame) find and cancel every pending post of
     * it.
     */
    private final Runnable frame = this::renderFrame;
    /**
     * A surface can be destroyed and re-created, so this flag keeps create() to the first surface
     * only.
     */
    private boolean created;
    private boolean visible;

    public AndroidWallpaperEngine(AndroidWallpaperService service, WallpaperListener listener, AndroidApplicationConfiguration config, boolean previewEnabled) {
        // The engine is an inner class of WallpaperService, so this qualified super call binds it
        // to the given service instance.
        service.super();
        this.service = service;
        this.listener = listener;
        this.config = config;
        this.previewEnabled = previewEnabled;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        GdxNativesLoader.load();
        // The Gdx fields are static, so a second engine's onCreate replaces the services of the
        // first.
        Gdx.app = new WallpaperApplication(service, listener);
        graphics = new WallpaperGraphics();
        Gdx.graphics = graphics;
        // gl and gl20 both refer to the one GL20 object that graphics holds.
        Gdx.gl = Gdx.gl20 = graphics.getGL20();
        Gdx.audio = new DefaultAndroidAudio(service, config);
        Gdx.input = new WallpaperInput();
        Gdx.files = new DefaultAndroidFiles(service.getAssets(), service, false);
        // Without this call the engine receives no onTouchEvent calls at all.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (!created) {
            created = true;
            listener.create();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // The size is stored on graphics before resize is called, so it is already in place while
        // the listener runs.
        graphics.width = width;
        graphics.height = height;
        listener.resize(width, height);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // isPreview is true while the wallpaper is shown as a preview rather than as the home
        // screen.
        if (previewEnabled) {
            listener.previewStateChange(isPreview());
        }
        this.visible = visible;
        // Pending frames are cleared first, so repeated visible=true calls never start a second
        // chain, which would double the frame rate.
        handler.removeCallbacks(frame);
        if (visible) {
            listener.resume();
            // post, not postDelayed, so the first frame runs on the looper's next turn.
            handler.post(frame);
        } else {
            listener.pause();
        }
    }

    private void renderFrame() {
        // A frame that was already queued when the engine was hidden, or before any surface
        // existed, returns without reposting, which ends the chain.
        if (!visible || !created) {
            return;
        }
        graphics.frame();
        listener.render();
        // Each frame schedules the next, so at most about 62 frames run per second (1000 / 16).
        // The chain runs until visible goes false or removeCallbacks clears it.
        handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // No touch is delivered until the listener sets an input processor.
        InputProcessor input = Gdx.input.getInputProcessor();
        if (input == null) {
            return;
        }
        // For POINTER_DOWN and POINTER_UP the action index names the pointer that changed; for
        // DOWN and UP it is 0. Coordinates are truncated to int and keep Android's top-left
        // origin.
        int index = event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                input.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE names no single changed pointer, so every pointer still down is reported as
                // dragged.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    input.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            // CANCEL is treated as a lift, so the processor is not left holding a pointer down.
            case MotionEvent.ACTION_CANCEL:
                input.touchUp(x, y, pointer, 0);
                break;
            // Other actions, such as hover, are dropped.
            default:
                break;
        }
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        listener.offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    }

    @Override
    public void onDestroy() {
        // visible is cleared along with the pending frames, so any frame left in the queue returns
        // at once; dispose runs before the framework's own teardown.
        visible = false;
        handler.removeCallbacks(frame);
        listener.dispose();
        super.onDestroy();
    }
}
