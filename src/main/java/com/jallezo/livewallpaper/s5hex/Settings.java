package com.jallezo.livewallpaper.s5hex;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The wallpaper's settings, kept in the shared preferences named "settings". */
public class Settings extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before addPreferencesFromResource, so the screen reads and writes the
        // "settings" file.
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.settings);
    }
}
