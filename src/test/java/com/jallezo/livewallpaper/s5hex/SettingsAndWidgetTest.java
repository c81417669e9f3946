/*
 * Checks that the Settings screen lists the engine's preference keys in order and that a value
 * chosen there lands in the "settings" preferences, where the engine picks it up. The engine is
 * built straight from the service, with no engine callbacks, laid out in portrait and forced to
 * Running. A second test checks that the widget's button opens Settings carrying the widget's id.
 */
package com.jallezo.livewallpaper.s5hex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import app.wallpaper.HexWallpaperEngine;
import app.wallpaper.HexWallpaperEngine.WallpaperState;

import engine.ScreenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndWidgetTest {
    @Test
    public void settingsShowTheEnginesPreferencesAndAChoiceReachesTheEngine() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        String[] keys = {"type", "background", "size", "gap", "speed", "fps", "touch", "sound", "smooth"};
        // Nine preferences in this exact order.
        assertEquals(keys.length, screen.getPreferenceCount());
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], screen.getPreference(i).getKey());
        }

        HexWallpaperEngine wallpaper = new HexWallpaperEngine(Robolectric.setupService(LiveWallpaper.class));
        ScreenInfo.setLandscape(false);
        wallpaper.initCells();
        assertEquals(14 * 25, wallpaper.cells.length);
        // Running is forced so the size change can be seen sending it back to Setup.
        wallpaper.state = WallpaperState.Running;

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
        ((ListPreference) settings.findPreference("size")).setValue("2");
        // setValue writes into the "settings" file because Settings named that file.
        assertEquals("2", prefs.getString("size", null));
        // A new size needs a new layout: the engine drops to Setup, then initCells builds the
        // smaller grid.
        wallpaper.onSharedPreferenceChanged(prefs, "size");
        assertEquals(WallpaperState.Setup, wallpaper.state);
        wallpaper.initCells();
        // Size 2: steps 98 and 86 give 8 columns and 14 rows.
        assertEquals(8 * 14, wallpaper.cells.length);

        ((ListPreference) settings.findPreference("fps")).setValue("60");
        // As at start-up, 60 fps becomes a 16 ms delay.
        wallpaper.onSharedPreferenceChanged(prefs, "fps");
        assertEquals(16, wallpaper.frameDelayMs);
    }

    @Test
    public void widgetButtonOpensSettingsWithTheWidgetId() {
        Application application = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(application));
        // createWidget inflates the widget layout for the SettingWidget provider.
        int widgetId = widgets.createWidget(SettingWidget.class, R.layout.widget);
        // The click fires the button's pending intent.
        widgets.getViewFor(widgetId).findViewById(R.id.imageButton).performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail.
        assertEquals(widgetId, started.getIntExtra("appWidgetId", -1));
    }
}
