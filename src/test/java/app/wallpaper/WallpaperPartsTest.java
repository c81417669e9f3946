/*
 * Tests the wallpaper's building blocks without the frame loop: the grid from initCells,
 * FadingSprite fading and hit testing, and WallpaperAssets file choice and fallbacks together with
 * CellSprites selection. service() creates the LiveWallpaper service and runs its engine's
 * onCreate, so the static Gdx services exist before anything is built. ScreenInfo's orientation is
 * static, so each layout check sets it before calling initCells.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.jallezo.gdxlw.AndroidWallpaperEngine;
import com.jallezo.livewallpaper.s5hex.LiveWallpaper;

import engine.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPartsTest {
    /** The engine fills libGDX's services for the service, as on the phone. */
    private static LiveWallpaper service() {
        LiveWallpaper service = Robolectric.setupService(LiveWallpaper.class);
        AndroidWallpaperEngine engine = (AndroidWallpaperEngine) service.onCreateEngine();
        // Only onCreate runs; without surface or visibility calls no frames are posted.
        engine.onCreate(engine.getSurfaceHolder());
        return service;
    }

    @Test
    public void initCellsLaysOutAStaggeredGridForEachOrientation() {
        HexWallpaperEngine wallpaper = new HexWallpaperEngine(service());
        // initCells reads ScreenInfo's static orientation, which stays set for any later test in
        // the same JVM.
        ScreenInfo.setLandscape(false);
        wallpaper.initCells();
        // Portrait 480x800, size 1, gap 2: steps 50 and 44 give 14 columns and 25 rows.
        assertEquals(14 * 25, wallpaper.cells.length);
        assertEquals(480f, wallpaper.camera.viewportWidth, 0f);
        // Cells are stored row by row, so index = row * 14 + column. Neighbouring columns sit 38
        // apart in x and odd columns sit 22 higher: cells[1] is at (14, 1) and cells[2] at (52,
        // -21). cells[14] opens the second row, 44 above cells[0].
        assertPosition(-24f, -21f, wallpaper.cells[0]);
        assertPosition(14f, 1f, wallpaper.cells[1]);
        assertPosition(52f, -21f, wallpaper.cells[2]);
        assertPosition(-24f, 23f, wallpaper.cells[14]);

        ScreenInfo.setLandscape(true);
        wallpaper.initCells();
        // Landscape 800x480: 22 columns and 16 rows.
        assertEquals(22 * 16, wallpaper.cells.length);
        // With 22 columns, index 22 opens the second row, again at y 23.
        assertPosition(-24f, 23f, wallpaper.cells[22]);
        // The camera is centred on the 800-wide landscape view: 800 / 2 = 400.
        assertEquals(400f, wallpaper.camera.position.x, 0f);
    }

    private static void assertPosition(float x, float y, FadingSprite cell) {
        assertEquals(x, cell.location.x, 0.001f);
        assertEquals(y, cell.location.y, 0.001f);
    }

    @Test
    public void fadingSpriteFadesLoopsBackAndHoldsWhileLit() {
        FadingSprite sprite = new FadingSprite(0f, 0f, 48f, 42f);
        // Fades from 0 up to 0.5 over 2 seconds, looping.
        sprite.startFade(0f, 0.5f, 2f, true);
        sprite.update(1f);
        // Trace: after 1 s alpha is 0.25, after 2 s it peaks at 0.5, and after 3 s it is back at
        // 0.25, running back down rather than jumping to 0.
        assertEquals(0.25f, sprite.currentAlpha, 0.0001f);
        sprite.update(1f);
        assertEquals(0.5f, sprite.currentAlpha, 0.0001f);
        sprite.update(1f);
        assertEquals(0.25f, sprite.currentAlpha, 0.0001f);

        // While fadeOut is set, update leaves alpha at 0.25.
        sprite.fadeOut = 1f;
        sprite.update(1f);
        assertEquals(0.25f, sprite.currentAlpha, 0.0001f);
        // 38 decays take fadeOut from 1 to below 0.02, and the next update then puts alpha at 0.
        for (int i = 0; i < 38; i++) {
            sprite.decay();
        }
        assertTrue(sprite.fadeOut < 0.02f);
        sprite.update(1f);
        assertEquals(0f, sprite.currentAlpha, 0.0001f);
    }

    @Test
    public void hitTestLightsAtTheCentreAndNotOutsideTheRadius() {
        // The cell's centre is at (124, 221).
        FadingSprite sprite = new FadingSprite(100f, 200f, 48f, 42f);
        // A point 21 above the centre and a point 22 to its right both miss, leaving fadeOut at 0.
        assertFalse(sprite.hitTest(124f, 242f));
        assertFalse(sprite.hitTest(146f, 221f));
        assertEquals(0f, sprite.fadeOut, 0f);
        // A hit at the centre sets fadeOut to 1, but alpha stays 0 until the next update.
        assertTrue(sprite.hitTest(124f, 221f));
        assertEquals(1f, sprite.fadeOut, 0f);
        assertEquals(0f, sprite.currentAlpha, 0f);
    }

    @Test
    public void assetsOpenTheChosenFilesAndFallBackToBlankTextures() {
        List<String> opened = new ArrayList<>();
        LiveWallpaper service = service();
        // Every path opened is recorded while the real file lookup still runs.
        Gdx.files = new DefaultAndroidFiles(service.getAssets(), service, false) {
            @Override
            public FileHandle internal(String path) {
                opened.add(path);
                return super.internal(path);
            }
        };
        WallpaperAssets assets = new WallpaperAssets();
        assets.loadAssets();
        assertTrue(opened.contains("textures/item.png"));
        // A width of 1 is the blank fallback texture here, yet the icon regions keep their pixel
        // coordinates, with icon3 starting at x 192.
        assertEquals(1, assets.itemTexture.getWidth());
        assertEquals(192, assets.itemIcon3.getRegionX());

        opened.clear();
        assets.loadBackground("7");
        // The key picks the file: "7" opens background7.jpg.
        assertEquals("textures/background7.jpg", opened.get(0));
        Texture first = assets.backgroundTexture;
        assertEquals(1, first.getWidth());
        assertTrue(first.getTextureObjectHandle() != 0);
        opened.clear();
        assets.loadBackground("12");
        // The key "12" opens background1.jpg instead.
        assertEquals("textures/background1.jpg", opened.get(0));
        // Loading the new background disposed the previous texture, which zeroes its GL handle.
        assertEquals(0, first.getTextureObjectHandle());

        // Smoothing on makes the item texture Linear, while the background texture stays Nearest.
        assets.setTextureFilter(true);
        assertEquals(Texture.TextureFilter.Linear, assets.itemTexture.getMagFilter());
        assertEquals(Texture.TextureFilter.Nearest, assets.backgroundTexture.getMagFilter());
        assets.setTextureFilter(false);
        assertEquals(Texture.TextureFilter.Nearest, assets.itemTexture.getMagFilter());

        // Type n selects itemIcon(n - 1), and 9 falls back to itemIcon0.
        CellSprites.selectCellSprite(2, assets);
        assertSame(assets.itemIcon1, CellSprites.cellSprite);
        CellSprites.selectCellSprite(4, assets);
        assertSame(assets.itemIcon3, CellSprites.cellSprite);
        CellSprites.selectCellSprite(9, assets);
        assertSame(assets.itemIcon0, CellSprites.cellSprite);
    }
}
