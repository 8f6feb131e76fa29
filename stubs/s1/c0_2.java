// Stands for androidx.navigation's NavGraph: a destination that holds others, entered at start.
package s1;

public class c0_2 extends a0_2 {
    public static int r;
    public a0_2 start;

    public c0_2(int id) {
        super(id);
    }
}
