// Stand-in for libGDX's Vector2.
package o1;

public class g_2 {
    public float h;
    public float i;

    public g_2() {
    }

    public g_2(float x, float y) {
        this.h = x;
        this.i = y;
    }
}
