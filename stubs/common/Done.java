// Stands for the Kotlin runtime's Unit: the one value a job returns when it has no result.
package common;

public final class Done {
    public static final Done VALUE = new Done();
}
