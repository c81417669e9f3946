// Stand-in for libGDX's ApplicationAdapter: create, resize, render, pause, resume, dispose.
package g1;

public abstract class i_2 {
    public void k() {
    }

    public void i(int width, int height) {
    }

    public void q() {
    }

    public void j() {
    }

    public void n() {
    }

    public void c() {
    }
}
