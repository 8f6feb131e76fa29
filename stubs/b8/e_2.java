// Stands for the Kotlin runtime's Pair: d is the first value, e the second.
package b8;

public final class e_2 {
    public final Object d;
    public final Object e;

    public e_2(Object first, Object second) {
        d = first;
        e = second;
    }
}
