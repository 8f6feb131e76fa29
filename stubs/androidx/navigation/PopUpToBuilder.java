// Stands for androidx.navigation's PopUpToBuilder.
package androidx.navigation;

public final class PopUpToBuilder {
    public boolean saveState;
}
