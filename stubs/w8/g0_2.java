// Stands for kotlinx.coroutines' Dispatchers: c is the main thread's dispatcher.
package w8;

import android.os.Handler;
import android.os.Looper;

public final class g0_2 {
    /**
     * A plain Handler here. kotlinx's Main uses an asynchronous one that sync barriers don't hold
     * back.
     */
    public static final x8.c_2 c = new x8.c_2(new Handler(Looper.getMainLooper()));
}
