package com.jallezo.gdxlw;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

/** The application listener that an AndroidWallpaperEngine drives, with the wallpaper callbacks. */
public abstract class WallpaperListener extends ApplicationAdapter implements AndroidWallpaperListener {
}
