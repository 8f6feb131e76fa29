package app.core;

/** A message CoreService handles: a listener to add, a network event, or a request to stop. */
public abstract class CoreEvent {
}
