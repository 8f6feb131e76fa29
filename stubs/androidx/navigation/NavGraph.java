// Stands for androidx.navigation's NavGraph: a destination that holds others, entered at its start.
package androidx.navigation;

public class NavGraph extends NavDestination {
    private NavDestination startDestination;

    public NavGraph(int id) {
        super(id);
    }

    public final NavDestination getStartDestination() {
        return startDestination;
    }

    public final void setStartDestination(NavDestination startDestination) {
        // Stored without checks. The real graph refuses a start that has the graph's own id.
        this.startDestination = startDestination;
    }

    /** The graph's start, followed into nested graphs. */
    public static NavDestination findStartDestination(NavGraph graph) {
        NavDestination destination = graph;
        while (destination instanceof NavGraph) {
            destination = ((NavGraph) destination).startDestination;
        }
        return destination;
    }
}
