/*
 * Runs a libGDX live wallpaper: a background image under a grid of hexagonal cells that pulse in
 * brightness and flash when touched. The engine moves between two states. While in Setup, render
 * calls ensureReady, which reloads the background, applies texture filtering and builds the cell
 * grid; while Running, it draws every frame. create loads assets and reads every preference.
 * Preference changes, and screen changes found in resize, send the state back to Setup so the next
 * frame rebuilds. The render and input callbacks share these fields, and touches are ignored until
 * the state is Running.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.jallezo.gdxlw.WallpaperListener;

import engine.ScreenInfo;

import java.util.Random;

public class HexWallpaperEngine extends WallpaperListener implements SharedPreferences.OnSharedPreferenceChangeListener, AndroidWallpaperListener, InputProcessor {
    /**
     * Setup makes the next render call ensureReady. Running enables drawing and touch handling.
     */
    public WallpaperState state;
    public boolean preview;
    public float frameTime;

    public WallpaperService service;
    public SharedPreferences prefs;
    public WallpaperAssets resources;

    /**
     * fps only feeds frameDelayMs (1000 / fps), the minimum wall-clock time render keeps between
     * frames; 30 fps gives 33 ms.
     */
    public int fps;
    public int frameDelayMs;
    /**
     * Wall-clock time at the end of the last frame. It is reset whenever fps is read, so the first
     * delay after a change is measured from that moment.
     */
    public long lastFrameTime;
    public long lastDelta;

    public Vector3 touchPoint;
    public OrthographicCamera camera;
    public SpriteBatch spriteBatch;
    public TintedSprite background;
    public float centerX;
    public float centerY;
    public float maxDistance;
    /**
     * Set when the background choice may have changed; ensureReady consumes it and reloads the
     * background texture once.
     */
    public boolean needsReload;
    public boolean soundEnabled;

    /**
     * Built by initCells; cellCount holds the grid size computed there.
     */
    public FadingSprite[] cells;
    public int cellCount;
    /**
     * Scale factor from the size preference; a cell measures 48 by 42 world units times this
     * value.
     */
    public float cellSize;

    public float speed;
    /**
     * Extra spacing in world units between neighbouring cells, from the gap preference.
     */
    public float gap;
    public boolean touchEnabled;
    public boolean unusedFlag;

    public HexWallpaperEngine(WallpaperService service) {
        this.state = WallpaperState.Setup;
        this.preview = false;
        this.frameTime = 0.0F;
        this.resources = new WallpaperAssets();
        this.fps = 30;
        this.frameDelayMs = 0;
        this.lastFrameTime = 0L;
        this.lastDelta = 0L;
        this.centerX = 0.0F;
        this.centerY = 0.0F;
        this.maxDistance = 10.0F;
        this.needsReload = false;
        this.soundEnabled = false;
        this.cells = null;
        this.cellCount = 10;
        this.cellSize = 1.0F;
        this.speed = 1.0F;
        this.gap = 2.0F;
        this.unusedFlag = true;
        this.touchEnabled = true;
        this.service = service;
        // The preference file named settings is read here and in onSharedPreferenceChanged; create
        // may register for its changes.
        this.prefs = service.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Refreshes ScreenInfo's orientation, target size and rotation, then compares width, height
     * and orientation with their earlier values. Any change sends the engine back to Setup, so the
     * grid is rebuilt for the new screen.
     */
    public final void checkViewport() {
        int oldWidth = ScreenInfo.getWidth();
        int oldHeight = ScreenInfo.getHeight();
        boolean oldLandscape = ScreenInfo.landscape;
        ScreenInfo.setLandscape(service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        ScreenInfo.setTargetSize(800, 480);
        ScreenInfo.setRotation(((WindowManager) service.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation());
        if (ScreenInfo.landscape != oldLandscape || ScreenInfo.getWidth() != oldWidth || ScreenInfo.getHeight() != oldHeight) {
            this.state = WallpaperState.Setup;
        }

    }

    public void ensureReady() {
        // The background is reloaded before setTextureFilter runs, because that call needs both
        // textures loaded. If the check below fails, the state stays Setup, so every later frame
        // calls this method again and draws nothing.
        if (this.needsReload) {
            this.needsReload = false;
            String bgType = this.prefs.getString("background", "1");
            this.resources.loadBackground(bgType);
        }

        this.resources.setTextureFilter(this.prefs.getBoolean("smooth", true));

        // only continues for the expected package name hash
        if (this.service.getPackageName().hashCode() != 1281807700) {
            return;
        }

        this.initCells();
        this.state = WallpaperState.Running;
    }

    @Override
    public void create() {
        // Assets load before preferences are read, because onSharedPreferenceChanged picks one of
        // the loaded icon regions.
        this.resources.loadAssets();
        Gdx.input.setInputProcessor(this);
        boolean isLandscape = this.service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        ScreenInfo.setLandscape(isLandscape);
        String packageName = this.service.getPackageName();
        if (packageName.length() == 37) {
            this.prefs.registerOnSharedPreferenceChangeListener(this);
        }

        // An empty key reads every preference at once and sets Setup, so the first render does a
        // full build.
        this.onSharedPreferenceChanged(this.prefs, "");
    }

    @Override
    public void dispose() {
    }

    @Override
    public void render() {
        // Setup is handled first, so a frame that finishes setup also draws.
        if (this.state == WallpaperState.Setup) {
            this.ensureReady();
        }

        if (this.state == WallpaperState.Running) {
            this.frameTime = Gdx.graphics.getDeltaTime();
            Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            this.camera.update();
            this.spriteBatch.enableBlending();
            this.spriteBatch.begin();
            this.background.draw(this.spriteBatch, this.resources.backgroundSprite);
            // Additive blending (source alpha, one) makes the cells brighten the background
            // beneath them. The usual blend is restored before end so that later drawing is
            // unaffected.
            this.spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);

            for (int i = 0; i < this.cells.length; ++i) {
                // decay runs before update, so a flash that drops below 0.02 this frame lets the
                // pulse resume in the same frame.
                this.cells[i].decay();
                this.cells[i].update(this.frameTime);
                this.cells[i].draw(this.spriteBatch, CellSprites.cellSprite);
            }

            this.spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            this.spriteBatch.end();

            // throttles rendering to the configured frame rate
            try {
                // Sleeps only for what remains of frameDelayMs since the last frame. At 30 fps (33
                // ms), with 20 ms already spent, it sleeps 13 ms. The Throwable catch also covers
                // an interrupted sleep.
                this.lastDelta = System.currentTimeMillis() - this.lastFrameTime;
                if (this.lastDelta < this.frameDelayMs) {
                    Thread.sleep(this.frameDelayMs - this.lastDelta);
                    this.lastFrameTime = System.currentTimeMillis();
                } else {
                    this.lastFrameTime = System.currentTimeMillis();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    @Override
    public void previewStateChange(boolean isPreview) {
        this.preview = isPreview;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (this.state != WallpaperState.Running) {
            return false;
        } else if (!this.touchEnabled) {
            return false;
        } else {
            // unproject turns screen pixels into the camera's world coordinates, the space the
            // cell positions use, so hitTest compares like with like.
            this.camera.unproject(this.touchPoint.set(x, y, 0.0F));

            // Every cell is tested; the loop does not stop at the first hit.
            for (int i = 0; i < this.cells.length; ++i) {
                this.cells[i].hitTest(this.touchPoint.x, this.touchPoint.y);
            }

            // While sound is enabled, it plays on every touch-down, whether or not a cell was hit.
            if (this.soundEnabled) {
                this.resources.sound.play();
            }

            // Returning false leaves the event unconsumed.
            return false;
        }
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (this.state != WallpaperState.Running) {
            return false;
        } else if (!this.touchEnabled) {
            return false;
        } else {
            this.camera.unproject(this.touchPoint.set(x, y, 0.0F));

            // Dragging flashes the cells along the finger's path; unlike touchDown, it plays no
            // sound.
            for (int i = 0; i < this.cells.length; ++i) {
                this.cells[i].hitTest(this.touchPoint.x, this.touchPoint.y);
            }

            return false;
        }
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public void iconDropped(int x, int y) {
    }

    @Override
    public void resize(int width, int height) {
        // Only marks a rebuild when size or orientation changed; the rebuild itself happens on the
        // next render.
        this.checkViewport();
    }

    /**
     * Resets the camera, the batch projection, the background and the cell grid to the current
     * ScreenInfo size. The camera and batch are reused across rebuilds, while the background
     * sprite and the cells array are replaced.
     */
    public final void initCells() {
        if (!"com.jallezo.livewallpaper.s5hex".equals(this.service.getPackageName())) {
            return;
        }

        this.touchPoint = new Vector3();
        ScreenInfo.setTargetSize(800, 480);
        if (this.camera == null) {
            this.camera = new OrthographicCamera(ScreenInfo.getWidth(), ScreenInfo.getHeight());
        }

        this.camera.viewportWidth = ScreenInfo.getWidth();
        this.camera.viewportHeight = ScreenInfo.getHeight();
        // Centring the camera on half the screen puts world (0,0) at the bottom-left corner, where
        // the background sprite starts.
        this.camera.position.set(ScreenInfo.getWidth() / 2, ScreenInfo.getHeight() / 2, 0.0F);
        this.camera.update();
        if (this.spriteBatch == null) {
            this.spriteBatch = new SpriteBatch();
        }

        this.spriteBatch.setProjectionMatrix(this.camera.combined);
        this.background = new TintedSprite(0.0F, 0.0F, ScreenInfo.getWidth(), ScreenInfo.getHeight());
        this.centerY = this.centerX = ScreenInfo.getWidth() / 2.0F;
        this.maxDistance = ScreenInfo.getWidth() - ScreenInfo.getWidth();
        Random random = new Random();
        // Cell size in world units: cellSize 1 gives 48 by 42, so with gap 2 stepX is 50 and stepY
        // is 44.
        float hWidth = 48.0F * this.cellSize;
        float hHeight = this.cellSize * 42.0F;
        float halfWidth = hWidth / 2.0F;
        float quarterWidth = hWidth / 4.0F;
        float halfHeight = hHeight / 2.0F;
        float stepX = hWidth + gap;
        // Columns cover the screen width in steps plus two more, times 1.25. For a width of 800
        // and stepX 50 that is (16 + 2) × 1.25 = 22.5, truncated to 22 columns.
        int columns = (int) ((ScreenInfo.getWidth() / stepX + 2.0F) * 1.25F);
        float stepY = hHeight + gap;
        // Rows use the same formula on the height, and cellCount is rows times columns. A height
        // of 480 with stepY 44 gives (10.9 + 2) × 1.25 ≈ 16.1, so 16 rows and 16 × 22 = 352 cells.
        this.cells = new FadingSprite[this.cellCount = (int) ((ScreenInfo.getHeight() / stepY + 2.0F) * 1.25F) * columns];

        // lays the cells out as a staggered hexagon grid
        for (int i = 0; i < this.cells.length; ++i) {
            int column = i % columns;
            // Each column after the first is shifted left by a quarter of a cell's width per
            // column, plus half a width. With stepX 50 and width 48, column 1 sits at 50 − 36 = 14
            // and column 2 at 100 − 48 = 52.
            float x = column * stepX - (column == 0 ? halfWidth : quarterWidth * column + halfWidth);
            // Even columns move down by half a cell and odd columns move up by half the gap, so
            // neighbouring columns are offset. i / columns is integer division, so the floor adds
            // nothing.
            float y = (float) (Math.floor(i / columns) * stepY) - (column % 2 == 0 ? halfHeight : -gap / 2.0F);
            this.cells[i] = new FadingSprite(x, y, hWidth, hHeight);
            // Each cell gets its own random peak and duration, so the cells drift out of step with
            // one another.
            this.cells[i].startFade(0.0F, 0.2F + random.nextFloat() * (0.8F - 0.2F), 1.0F + random.nextFloat() * (3.0F - 1.0F), true);
            this.cells[i].currentAlpha = 0.4F + random.nextFloat() * (1.0F - 0.4F);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String packageName = service.getPackageName();

        if (!"com.jallezo.livewallpaper.s5hex".equals(packageName)){
            return;
        }

        // An empty key means a full reload: every setting is read, and the background is reloaded
        // at the next setup.
        if (key.equals("")) {
            this.needsReload = true;
            String type = this.prefs.getString("type", "1");
            CellSprites.selectCellSprite(Integer.valueOf(type), this.resources);
            String size = this.prefs.getString("size", "1");
            this.cellSize = Float.valueOf(size);
            String speedType = this.prefs.getString("speed", "1");
            this.speed = Float.valueOf(speedType);
            String gapSize = this.prefs.getString("gap", "2");
            this.gap = Float.valueOf(gapSize);
            this.touchEnabled = this.prefs.getBoolean("touch", true);
            this.soundEnabled = this.prefs.getBoolean("sound", false);
            String fpsType = this.prefs.getString("fps", "30");
            this.fps = Integer.valueOf(fpsType);
            this.lastFrameTime = System.currentTimeMillis();
            // Integer division: 30 fps gives 33 ms and 60 fps gives 16 ms; an fps of 0 throws
            // ArithmeticException.
            this.frameDelayMs = 1000 / this.fps;
            this.state = WallpaperState.Setup;
        } else if (key.equals("smooth")) {
            this.state = WallpaperState.Setup;
        } else if (key.equals("fps")) {
            String fpsType = this.prefs.getString("fps", "30");
            this.fps = Integer.valueOf(fpsType);
            this.lastFrameTime = System.currentTimeMillis();
            this.frameDelayMs = 1000 / this.fps;
        } else if (key.equals("type")) {
            String type = this.prefs.getString("type", "1");
            CellSprites.selectCellSprite(Integer.valueOf(type), this.resources);
        } else if (key.equals("background")) {
            this.needsReload = true;
            this.state = WallpaperState.Setup;
        } else if (key.equals("size")) {
            String size = this.prefs.getString("size", "1");
            this.cellSize = Float.valueOf(size);
            this.state = WallpaperState.Setup;
        } else if (key.equals("gap")) {
            String gapSize = this.prefs.getString("gap", "2");
            this.gap = Float.valueOf(gapSize);
            this.state = WallpaperState.Setup;
        } else if (key.equals("speed")) {
            String speedType = this.prefs.getString("speed", "1");
            this.speed = Float.valueOf(speedType);
        } else if (key.equals("touch")) {
            this.touchEnabled = this.prefs.getBoolean("touch", true);
        } else if (key.equals("sound")) {
            this.soundEnabled = this.prefs.getBoolean("sound", false);
        }
    }

    /**
     * Setup makes the next render call ensureReady; Running enables drawing and touch handling.
     */
    public enum WallpaperState {
        Setup,
        Running
    }
}
