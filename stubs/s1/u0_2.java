// Stands for androidx.navigation's PopUpToBuilder: a saves the popped state.
package s1;

public final class u0_2 {
    public boolean a;
}
