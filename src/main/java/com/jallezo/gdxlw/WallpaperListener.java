package com.jallezo.gdxlw;

/** The application listener that an AndroidWallpaperEngine drives, with the wallpaper callbacks. */
public abstract class WallpaperListener extends g1.i_2 implements g1.b_2 {
}
