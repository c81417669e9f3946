/*
 * Holds the single item region that every cell is drawn with, in one static field shared by the
 * wallpaper. selectCellSprite maps types 1 to 4 onto the four icon regions of the assets and falls
 * back to the first icon for any other value.
 */
package app.wallpaper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CellSprites {
    public static TextureRegion cellSprite;

    /**
     * Must run after WallpaperAssets.loadAssets; before that the icon fields are null and
     * cellSprite would be set to null.
     */
    public static void selectCellSprite(int cellType, WallpaperAssets resources) {
        if (cellType == 1) {
            cellSprite = resources.itemIcon0;
        } else if (cellType == 2) {
            cellSprite = resources.itemIcon1;
        } else if (cellType == 3) {
            cellSprite = resources.itemIcon2;
        } else if (cellType == 4) {
            cellSprite = resources.itemIcon3;
        } else {
            cellSprite = resources.itemIcon0;
        }
    }
}
