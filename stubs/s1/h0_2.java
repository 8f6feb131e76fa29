// Stands for androidx.navigation's NavOptionsBuilder: a holds the animations, d the destination to
// pop up to, e whether that pop saves state.
package s1;

public final class h0_2 {
    public final androidx.recyclerview.widget.r0_2 a = new androidx.recyclerview.widget.r0_2();
    public int d = -1;
    public boolean e;
}
