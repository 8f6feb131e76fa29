/*
 * Keeps a reference to the MainActivity it is built with, for the ScreenListener it implements.
 */
package handlers;

import android.v2board.app.ui.MainActivity;

import app.bridge.ScreenListener;

/** Passes screen broadcasts on to the activity's page. */
public final class MainScreenListener implements ScreenListener {
    public final MainActivity activity;

    public MainScreenListener(MainActivity activity) {
        this.activity = activity;
    }
}
