// Stands for androidx.navigation's NavController: g() the current destination, h() the graph.
package s1;

public final class t_2 {
    public a0_2 current;
    public c0_2 graph;

    public a0_2 g() {
        return current;
    }

    public c0_2 h() {
        return graph;
    }
}
