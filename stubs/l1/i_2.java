// Stand-in for libGDX's OrthographicCamera (zoom 1, no rotation).
package l1;

import o1.h_2;

public class i_2 {
    public final h_2 a = new h_2();
    public float j;
    public float k;
    /** The combined projection and view matrix in x and y, column-major, for the batch. */
    public final float[] f = new float[16];

    public i_2(float viewportWidth, float viewportHeight) {
        this.j = viewportWidth;
        this.k = viewportHeight;
    }

    public void c() {
        f[0] = 2f / j;
        f[5] = 2f / k;
        f[10] = 1f;
        f[12] = -2f * a.f / j;
        f[13] = -2f * a.g / k;
        f[15] = 1f;
    }

    /** Turns a point in surface pixels (y down) into world coordinates (y up), in place. */
    public h_2 a(h_2 point) {
        float screenWidth = g1.f_2.b.width;
        float screenHeight = g1.f_2.b.height;
        point.f = a.f + (point.f / screenWidth - 0.5f) * j;
        point.g = a.g + ((screenHeight - point.g) / screenHeight - 0.5f) * k;
        point.h = 0f;
        return point;
    }
}
