// Stands for androidx.navigation's findStartDestination: a graph's start, followed into nested graphs.
package n2;

public final class a0_2 {
    public static s1.a0_2 n(s1.c0_2 graph) {
        s1.a0_2 destination = graph;
        while (destination instanceof s1.c0_2) {
            destination = ((s1.c0_2) destination).start;
        }
        return destination;
    }
}
