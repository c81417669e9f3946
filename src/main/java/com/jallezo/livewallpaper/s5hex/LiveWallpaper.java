package com.jallezo.livewallpaper.s5hex;

import app.wallpaper.HexWallpaperEngine;

import com.badlogic.gdx.backends.android.a_2;
import com.jallezo.gdxlw.AndroidWallpaperService;
import com.jallezo.gdxlw.WallpaperListener;

public class LiveWallpaper extends AndroidWallpaperService {
    @Override
    public WallpaperListener createListener() {
        return new HexWallpaperEngine(this);
    }

    @Override
    public a_2 createConfiguration() {
        return new a_2();
    }
}
