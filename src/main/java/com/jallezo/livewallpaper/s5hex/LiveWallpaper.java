/*
 * Supplies this service's wallpaper: a HexWallpaperEngine created with the service as its
 * listener, and a default libGDX AndroidApplicationConfiguration.
 */
package com.jallezo.livewallpaper.s5hex;

import app.wallpaper.HexWallpaperEngine;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jallezo.gdxlw.AndroidWallpaperService;
import com.jallezo.gdxlw.WallpaperListener;

public class LiveWallpaper extends AndroidWallpaperService {
    @Override
    public WallpaperListener createListener() {
        return new HexWallpaperEngine(this);
    }

    @Override
    public AndroidApplicationConfiguration createConfiguration() {
        return new AndroidApplicationConfiguration();
    }
}
