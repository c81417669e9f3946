package com.jallezo.gdxlw;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.a_2;

import g1.f_2;

import i1.r_2;

/**
 * Joins a WallpaperListener to Android: creates it on the first surface, resizes it, renders its
 * frames on the main looper while visible, and hands it touches, offsets and visibility.
 */
public class AndroidWallpaperEngine extends WallpaperService.Engine {
    /** The time between two posted frames; the listener throttles itself to its own rate. */
    public static final long FRAME_MS = 16L;

    private final AndroidWallpaperService service;
    public final WallpaperListener listener;
    private final boolean previewEnabled;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::renderFrame;
    private boolean created;
    private boolean visible;

    /** The configuration is taken as the service gives it: nothing here reads it. */
    public AndroidWallpaperEngine(AndroidWallpaperService service, WallpaperListener listener, a_2 config, boolean previewEnabled) {
        service.super();
        this.service = service;
        this.listener = listener;
        this.previewEnabled = previewEnabled;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        f_2.b = new f_2.Graphics();
        f_2.c = new f_2.Audio();
        f_2.d = new f_2.Input();
        f_2.e = new f_2.Files(service.getAssets());
        f_2.h = new f_2.GL();
        setTouchEventsEnabled(true);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (!created) {
            created = true;
            listener.k();
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        f_2.b.width = width;
        f_2.b.height = height;
        listener.i(width, height);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (previewEnabled) {
            listener.h(isPreview());
        }
        this.visible = visible;
        handler.removeCallbacks(frame);
        if (visible) {
            listener.n();
            handler.post(frame);
        } else {
            listener.j();
        }
    }

    private void renderFrame() {
        if (!visible || !created) {
            return;
        }
        f_2.b.frame();
        listener.q();
        handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        r_2 input = f_2.d.processor;
        if (input == null) {
            return;
        }
        int index = event.getActionIndex();
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                input.a(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    input.l((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                input.e(x, y, pointer, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        listener.b(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    }

    @Override
    public void onDestroy() {
        visible = false;
        handler.removeCallbacks(frame);
        listener.c();
        super.onDestroy();
    }
}
