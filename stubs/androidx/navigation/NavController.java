// Stands for androidx.navigation's NavController: the current destination and the graph.
package androidx.navigation;

public final class NavController {
    private NavDestination currentDestination;
    private NavGraph graph;

    public NavDestination getCurrentDestination() {
        return currentDestination;
    }

    public void setCurrentDestination(NavDestination currentDestination) {
        this.currentDestination = currentDestination;
    }

    public NavGraph getGraph() {
        return graph;
    }

    public void setGraph(NavGraph graph) {
        // This only stores the graph. The real setGraph also navigates to the graph's start
        // destination.
        this.graph = graph;
    }
}
