/*
 * Inflates the overview layout without attaching it to parent and looks up its status container,
 * floating action button and two text cards by id once. Callers such as CardsLoader then use the
 * fields instead of searching the view tree.
 */
package app.databinding;

import android.v2board.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of layout overview. */
public final class OverviewBinding {
    public final View root;
    public final View statusContainer;
    public final FloatingActionButton fab;
    public final TextView clashModeCard;
    public final TextView systemProxyCard;

    private OverviewBinding(View root) {
        this.root = root;
        statusContainer = root.findViewById(R.id.statusContainer);
        fab = root.findViewById(R.id.fab);
        clashModeCard = root.findViewById(R.id.clashModeCard);
        systemProxyCard = root.findViewById(R.id.systemProxyCard);
    }

    public static OverviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout parameters, and the caller adds root
        // itself.
        return new OverviewBinding(inflater.inflate(R.layout.overview, parent, false));
    }
}
