// Stand-in for libGDX's Pixmap: only its format enum is used.
package l1;

public class j_2 {
    public enum c_2 {
        RGB565
    }
}
