/*
 * Holds the single CoreService instance, created when this class first initializes.
 */
package app.core;

public abstract class CoreHolder {
    public static final CoreService service = new CoreService();
}
