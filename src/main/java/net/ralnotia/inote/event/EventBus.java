/*
 * Keeps one shared list of EventListener objects that any part of the app can join or leave, and
 * notifyListeners calls onEvent on each one in registration order. getInstance creates the single
 * instance lazily with a check, a class lock and a second check, so concurrent first callers get
 * the same bus.
 */
package net.ralnotia.inote.event;

import java.util.ArrayList;

public class EventBus {
    static EventBus instance;
    ArrayList listeners = new ArrayList();

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }

        return instance;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners() {
        if (listeners != null) {
            for (EventListener listener : (ArrayList<EventListener>) listeners) {
                listener.onEvent();
            }
        }
    }

    public void removeListener(EventListener listener) {
        // ArrayList.remove drops only the first entry that is equal to the argument, so a listener
        // added twice stays registered once.
        listeners.remove(listener);
    }
}
