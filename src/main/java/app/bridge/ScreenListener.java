package app.bridge;

/** Told of screen broadcasts by ScreenStateReceiver. */
public interface ScreenListener {
}
