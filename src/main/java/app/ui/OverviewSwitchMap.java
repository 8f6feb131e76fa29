/*
 * Maps each Status ordinal to a case number for a switch over Status; the array covers every
 * value, so a status not listed here keeps 0.
 */
package app.ui;

import app.model.Status;

/** The overview's case of each status: 1 Stopped, 2 Starting, 3 Started, 4 Stopping. */
public final class OverviewSwitchMap {
    public static final int[] $SwitchMap$app$model$Status = new int[Status.values().length];

    static {
        $SwitchMap$app$model$Status[Status.Stopped.ordinal()] = 1;
        $SwitchMap$app$model$Status[Status.Starting.ordinal()] = 2;
        $SwitchMap$app$model$Status[Status.Started.ordinal()] = 3;
        $SwitchMap$app$model$Status[Status.Stopping.ordinal()] = 4;
    }
}
