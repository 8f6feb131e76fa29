// Stands for androidx.navigation's NavOptionsBuilder: the animations, the destination to pop up to,
// and whether that pop saves state.
package androidx.navigation;

public final class NavOptionsBuilder {
    public final NavOptions.Builder builder = new NavOptions.Builder();
    public int popUpToId = -1;
    public boolean saveState;
}
