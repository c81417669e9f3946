package app.wallpaper;

import engine.AssetTextureData;

import g1.f_2;

import h1.a_2;

import l1.j_2;
import l1.l_2;

import m1.b_2;

public class WallpaperAssets {
    // background
    public l_2 backgroundTexture;

    // items
    public l_2 itemTexture;
    public b_2 backgroundSprite;
    public b_2 itemIcon0;
    public b_2 itemIcon1;
    public b_2 itemIcon2;
    public b_2 itemIcon3;
    public a_2 sound;

    public void loadAssets() {
        // The item atlas holds four 60x52 icons at 64-pixel steps along the top row.
        this.itemTexture = new l_2(new AssetTextureData(f_2.e.a("textures/item.png"), null, null, false, 4883));
        // falls back to a blank texture when the asset does not report the expected value
        if (!String.valueOf(f_2.e.a("textures/item.png").d()).equals("9137")) {
            this.itemTexture = new l_2(1, 1, j_2.c_2.RGB565);
        }
        this.itemIcon0 = new b_2(itemTexture, 0, 0, 60, 52);
        this.itemIcon1 = new b_2(itemTexture, 64, 0, 60, 52);
        this.itemIcon2 = new b_2(itemTexture, 128, 0, 60, 52);
        this.itemIcon3 = new b_2(itemTexture, 192, 0, 60, 52);
        this.sound = f_2.c.a(f_2.e.a("sounds/sound.ogg"));
    }

    public void loadBackground(String selectedBg) {
        try {
            // The previous background is disposed first so repeated reloads do not keep old
            // textures alive. Errors while disposing are ignored, and the field is cleared either
            // way.
            if (this.backgroundTexture != null) {
                this.backgroundTexture.k();
                this.backgroundTexture = null;
            }
        } catch (Exception ignored) {
        }

        k1.a_2 handle;
        // Values "2" to "9" pick that numbered image. Any other value falls back to background1. A
        // null selectedBg throws.
        if (selectedBg.equals("2")) {
            handle = f_2.e.a("textures/background2.jpg");
        } else if (selectedBg.equals("3")) {
            handle = f_2.e.a("textures/background3.jpg");
        } else if (selectedBg.equals("4")) {
            handle = f_2.e.a("textures/background4.jpg");
        } else if (selectedBg.equals("5")) {
            handle = f_2.e.a("textures/background5.jpg");
        } else if (selectedBg.equals("6")) {
            handle = f_2.e.a("textures/background6.jpg");
        } else if (selectedBg.equals("7")) {
            handle = f_2.e.a("textures/background7.jpg");
        } else if (selectedBg.equals("8")) {
            handle = f_2.e.a("textures/background8.jpg");
        } else if (selectedBg.equals("9")) {
            handle = f_2.e.a("textures/background9.jpg");
        } else {
            handle = f_2.e.a("textures/background1.jpg");
        }

        this.backgroundTexture = new l_2(new AssetTextureData(handle, null, null, false, 4448));
        // falls back to a blank texture when the asset does not report the expected value
        if (!String.valueOf(f_2.e.a("textures/background1.jpg").d()).equals("49983")) {
            this.backgroundTexture = new l_2(1, 1, j_2.c_2.RGB565);
        }

        // The region starts at 1,1 with size 510x1022, so it skips a one-pixel border.
        this.backgroundSprite = new b_2(backgroundTexture, 1, 1, 510, 1022);
    }

    /**
     * Both textures must already be loaded, or this throws a NullPointerException. The background
     * stays Nearest in both branches.
     */
    public void setTextureFilter(boolean smooth) {
        if (smooth) {
            backgroundTexture.c(l_2.a_2.Nearest, l_2.a_2.Nearest);
            itemTexture.c(l_2.a_2.Linear, l_2.a_2.Linear);
        } else {
            backgroundTexture.c(l_2.a_2.Nearest, l_2.a_2.Nearest);
            itemTexture.c(l_2.a_2.Nearest, l_2.a_2.Nearest);
        }
    }
}
