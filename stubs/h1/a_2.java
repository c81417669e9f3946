// Stand-in for libGDX's Sound. Sound is a device: this one only counts how often it was played.
package h1;

public class a_2 {
    public final k1.a_2 file;
    public int plays;

    public a_2(k1.a_2 file) {
        this.file = file;
    }

    public void a() {
        plays++;
    }
}
