// androidx's ArraySet under the short name that the code uses. The served androidx.collection
// ArraySet is final, so this set hands on to one.
package l;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

public class b_2<E> extends AbstractSet<E> {
    private final ArraySet<E> set;

    public b_2(int capacity) {
        this.set = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(E element) {
        return set.add(element);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
