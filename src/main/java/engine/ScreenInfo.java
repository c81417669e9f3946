package engine;

/**
 * The wallpaper's target size and orientation. The target size is given for landscape; portrait
 * swaps width and height.
 */
public class ScreenInfo {
    public static boolean landscape;
    public static int rotation;

    /**
     * The defaults are a landscape size.
     */
    private static int targetWidth = 800;
    private static int targetHeight = 480;

    public static void setLandscape(boolean isLandscape) {
        landscape = isLandscape;
    }

    public static void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public static void setRotation(int displayRotation) {
        rotation = displayRotation;
    }

    /**
     * With landscape false and the defaults, getWidth is 480 and getHeight is 800.
     */
    public static int getWidth() {
        return landscape ? targetWidth : targetHeight;
    }

    public static int getHeight() {
        return landscape ? targetHeight : targetWidth;
    }
}
