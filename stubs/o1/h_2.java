// Stand-in for libGDX's Vector3.
package o1;

public class h_2 {
    public float f;
    public float g;
    public float h;

    public h_2 j(float x, float y, float z) {
        this.f = x;
        this.g = y;
        this.h = z;
        return this;
    }
}
