// Stand-in for libGDX's AndroidApplicationConfiguration: the wallpaper sets nothing on it.
package com.badlogic.gdx.backends.android;

public class a_2 {
}
