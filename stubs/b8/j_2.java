// Stands for the Kotlin runtime's Unit under the app's shortened names: the one value a job returns when it has no result.
package b8;

public final class j_2 {
    public static final j_2 a = new j_2();
}
