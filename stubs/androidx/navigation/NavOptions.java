// Stands for androidx.navigation's NavOptions: its Builder's animations.
package androidx.navigation;

public final class NavOptions {
    public static final class Builder {
        public int enterAnim = -1;
        public int exitAnim = -1;
        public int popEnterAnim = -1;
        public int popExitAnim = -1;
    }
}
