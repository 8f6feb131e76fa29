/*
 * Event whose value is always the CoreService.INSTANCE singleton.
 */
package app.core;

public final class EmptySentinel extends CoreEvent {
    public final Object value;

    public EmptySentinel() {
        super();
        CoreService service = CoreService.INSTANCE;
        this.value = service;
    }
}
