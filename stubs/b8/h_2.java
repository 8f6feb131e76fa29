// Stands for the Kotlin runtime's lazy value: kotlin.LazyKt.lazy does the work.
package b8;

import kotlin.jvm.functions.Function0;

public final class h_2 {
    private final kotlin.Lazy lazy;

    public h_2(Function0 initializer) {
        lazy = kotlin.LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
