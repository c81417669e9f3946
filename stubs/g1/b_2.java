// Stand-in for libGDX's wallpaper callbacks: offsets and preview state.
package g1;

public interface b_2 {
    void b(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixels, int yPixels);

    void h(boolean isPreview);
}
