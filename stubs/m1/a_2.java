// Stand-in for libGDX's SpriteBatch. It is a renderer, and there is no GL here: it draws nothing.
package m1;

public class a_2 {
    public void k(float[] projection) {
    }

    public void d() {
    }

    public void a() {
    }

    public void e() {
    }

    public void h(int srcFunc, int dstFunc) {
    }

    public void j(float red, float green, float blue, float alpha) {
    }

    public void c(b_2 region, float x, float y, float width, float height) {
    }
}
