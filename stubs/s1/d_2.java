// Stands for androidx.navigation's AnimBuilder: a enter, b exit.
package s1;

public final class d_2 {
    public int a;
    public int b;
}
