// Stands for androidx.navigation's AnimBuilder.
package androidx.navigation;

public final class AnimBuilder {
    /**
     * Starts at 0 here. The real field starts at -1, meaning no animation.
     */
    public int enter;
    public int exit;
}
