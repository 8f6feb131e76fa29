// Stands for the Kotlin runtime's joinToString; the mask says which arguments were left at their defaults.
package c8;

import kotlin.jvm.functions.Function1;

public final class n_2 {
    public static String z0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }
}
