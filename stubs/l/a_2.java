// androidx's ArrayMap under the short name that the code uses: the served androidx.collection does the work.
package l;

import androidx.collection.ArrayMap;

public class a_2<K, V> extends ArrayMap<K, V> {
    public a_2() {
    }

    public a_2(int capacity) {
        super(capacity);
    }
}
