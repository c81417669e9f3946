/*
 * Abstract wallpaper service that hands each new wallpaper engine a listener, configuration and
 * preview flag supplied by subclasses.
 */
package com.jallezo.gdxlw;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public abstract class AndroidWallpaperService extends WallpaperService {
    private final String tag;

    public AndroidWallpaperService() {
        tag = "AndroidWallpaperService";
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        // Both factory methods run on every engine request, so each engine gets its own listener
        // and configuration.
        return new AndroidWallpaperEngine(this, createListener(), createConfiguration(), isPreviewEnabled());
    }

    public abstract WallpaperListener createListener();

    public abstract AndroidApplicationConfiguration createConfiguration();

    /**
     * Subclasses override this to change the preview flag passed to each new engine.
     */
    public boolean isPreviewEnabled(){
        return false;
    }
}
