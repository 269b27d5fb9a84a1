/*
 * Runnable that delivers one event to the handler stored as a map entry's key.
 */
package app.providers;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

public final class EventDispatchTask implements Runnable {
    public final Map.Entry entry;
    public final Event event;

    public EventDispatchTask(Map.Entry entry, Event event) {
        this.entry = entry;
        this.event = event;
    }

    /**
     * The entry's value is unused, and a key that is not an EventHandler fails the cast with
     * ClassCastException.
     */
    @Override
    public final void run() {
        ((EventHandler) this.entry.getKey()).handle(this.event);
    }
}
