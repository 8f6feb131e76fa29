// Stands for the Kotlin runtime's empty list.
package c8;

import java.util.List;

public final class p_2 {
    public static final List d = kotlin.collections.CollectionsKt.emptyList();
}
