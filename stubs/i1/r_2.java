// Stand-in for libGDX's InputProcessor: touch down, up, dragged and mouse moved.
package i1;

public interface r_2 {
    boolean a(int x, int y, int pointer, int button);

    boolean e(int x, int y, int pointer, int button);

    boolean l(int x, int y, int pointer);

    void f(int x, int y);
}
