// Stands for the Kotlin runtime's Intrinsics checks: kotlin.jvm.internal.Intrinsics does the work.
package y5;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 {
    public static void o(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void n(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void l(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
