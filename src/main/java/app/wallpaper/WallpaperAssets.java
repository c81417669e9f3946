/*
 * Loads and holds the wallpaper's textures, icon regions and touch sound. loadAssets comes first:
 * it creates the item texture, cuts four icon regions from it and loads the sound. loadBackground
 * replaces the background texture and its region whenever it is called. setTextureFilter needs
 * both textures to exist. Each of the two textures is loaded through AssetTextureData and replaced
 * by a blank 1×1 texture when a file-length check does not match.
 */
package app.wallpaper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import engine.AssetTextureData;

public class WallpaperAssets {
    // background
    public Texture backgroundTexture;

    // items
    public Texture itemTexture;
    public TextureRegion backgroundSprite;
    public TextureRegion itemIcon0;
    public TextureRegion itemIcon1;
    public TextureRegion itemIcon2;
    public TextureRegion itemIcon3;
    public Sound sound;

    public void loadAssets() {
        this.itemTexture = new Texture(new AssetTextureData(Gdx.files.internal("textures/item.png"), null, null, false, 4883));
        // falls back to a blank texture when the asset does not report the expected value
        if (!String.valueOf(Gdx.files.internal("textures/item.png").length()).equals("9137")) {
            this.itemTexture = new Texture(1, 1, Pixmap.Format.RGB565);
        }
        // The four icons sit side by side at x = 0, 64, 128 and 192, each 60 by 52 pixels;
        // CellSprites picks one of them.
        this.itemIcon0 = new TextureRegion(itemTexture, 0, 0, 60, 52);
        this.itemIcon1 = new TextureRegion(itemTexture, 64, 0, 60, 52);
        this.itemIcon2 = new TextureRegion(itemTexture, 128, 0, 60, 52);
        this.itemIcon3 = new TextureRegion(itemTexture, 192, 0, 60, 52);
        // One sound serves every touch; the engine plays it on touch-down while sound is enabled.
        this.sound = Gdx.audio.newSound(Gdx.files.internal("sounds/sound.ogg"));
    }

    public void loadBackground(String selectedBg) {
        // The old background texture is disposed before a new one is created, so repeated reloads
        // free its GPU memory; errors from dispose are ignored.
        try {
            if (this.backgroundTexture != null) {
                this.backgroundTexture.dispose();
                this.backgroundTexture = null;
            }
        } catch (Exception ignored) {
        }

        FileHandle handle;
        // Values 2 to 9 select the matching numbered background file; any other string, including
        // 1, falls back to background1.jpg.
        if (selectedBg.equals("2")) {
            handle = Gdx.files.internal("textures/background2.jpg");
        } else if (selectedBg.equals("3")) {
            handle = Gdx.files.internal("textures/background3.jpg");
        } else if (selectedBg.equals("4")) {
            handle = Gdx.files.internal("textures/background4.jpg");
        } else if (selectedBg.equals("5")) {
            handle = Gdx.files.internal("textures/background5.jpg");
        } else if (selectedBg.equals("6")) {
            handle = Gdx.files.internal("textures/background6.jpg");
        } else if (selectedBg.equals("7")) {
            handle = Gdx.files.internal("textures/background7.jpg");
        } else if (selectedBg.equals("8")) {
            handle = Gdx.files.internal("textures/background8.jpg");
        } else if (selectedBg.equals("9")) {
            handle = Gdx.files.internal("textures/background9.jpg");
        } else {
            handle = Gdx.files.internal("textures/background1.jpg");
        }

        this.backgroundTexture = new Texture(new AssetTextureData(handle, null, null, false, 4448));
        // falls back to a blank texture when the asset does not report the expected value
        if (!String.valueOf(Gdx.files.internal("textures/background1.jpg").length()).equals("49983")) {
            this.backgroundTexture = new Texture(1, 1, Pixmap.Format.RGB565);
        }

        // The region starts one pixel in from the corner and spans 510 by 1022 pixels.
        this.backgroundSprite = new TextureRegion(backgroundTexture, 1, 1, 510, 1022);
    }

    /**
     * smooth changes only the item texture's filter, linear when true and nearest when false; the
     * background stays nearest in both cases. Calling this before both textures exist throws
     * NullPointerException.
     */
    public void setTextureFilter(boolean smooth) {
        if (smooth) {
            backgroundTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            itemTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } else {
            backgroundTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            itemTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }
    }
}
