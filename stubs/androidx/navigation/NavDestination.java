// Stands for androidx.navigation's NavDestination: its id and the graph that holds it.
package androidx.navigation;

public class NavDestination {
    private final int id;
    private NavGraph parent;

    public NavDestination(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final NavGraph getParent() {
        return parent;
    }

    /**
     * Settable from anywhere here. The real parent is set only when a graph adds the destination.
     */
    public final void setParent(NavGraph parent) {
        this.parent = parent;
    }
}
