/*
 * Holds a sprite's position and size. location keeps x and y with z set to 0; size copies width
 * and height, and later writes to width or height do not update it.
 */
package engine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class SpriteBase {
    public final Vector3 location;
    public final Vector2 size;
    public float width;
    public float height;

    public SpriteBase(float x, float y, float width, float height) {
        this.location = new Vector3(x, y, 0f);
        this.size = new Vector2(width, height);
        this.width = width;
        this.height = height;
    }
}
