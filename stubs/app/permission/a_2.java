// Stand-in for androidx's ActivityResultContract.
package app.permission;

import android.content.Context;
import android.content.Intent;

public abstract class a_2<I, O> {
    public abstract Intent a(Context context, I input);

    /** A result known without starting the activity, or null. */
    public a_3<O> b(Context context, I input) {
        return null;
    }

    public abstract O c(int resultCode, Intent intent);

    public static final class a_3<T> {
        private final T value;

        public a_3(T value) {
            this.value = value;
        }

        public T a() {
            return value;
        }
    }
}
