// Stands for androidx.navigation's NavDestination: k its id, e the graph that holds it.
package s1;

public class a0_2 {
    public static int m;
    public final int k;
    public c0_2 e;

    public a0_2(int id) {
        k = id;
    }
}
