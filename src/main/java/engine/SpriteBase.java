package engine;

import o1.g_2;
import o1.h_2;

public class SpriteBase {
    public final h_2 location;
    public final g_2 size;
    public float width;
    public float height;

    public SpriteBase(float x, float y, float width, float height) {
        this.location = new h_2().j(x, y, 0f);
        this.size = new g_2(width, height);
        this.width = width;
        this.height = height;
    }
}
