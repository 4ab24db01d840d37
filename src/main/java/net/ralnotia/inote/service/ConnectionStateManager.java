/*
 * Holds the last pen connection state and tells registered listeners each time it changes. Each
 * notify method stores its state first, so getState already returns the new value inside the
 * callbacks. It then calls every listener in order of registration. The producers in this code are
 * PenServiceListener, PenEventListener, ScanService and ScanTimeoutChecker, all using the shared
 * getInstance object.
 */
package net.ralnotia.inote.service;

import java.util.ArrayList;
import java.util.Iterator;

public class ConnectionStateManager {

    /**
     * Null until the first notify call, so getState can return null.
     */
    ConnectionState state;

    private static final ConnectionStateManager instance = new ConnectionStateManager();
    /**
     * A plain list: adding the same listener twice makes it called twice, and remove drops one
     * occurrence. A listener that adds or removes listeners inside its callback makes the iterator
     * throw ConcurrentModificationException.
     */
    private ArrayList listeners;

    public ConnectionStateManager() {
        listeners = new ArrayList();
    }

    public static ConnectionStateManager getInstance() {
        return instance;
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public ConnectionState getState() {
        return state;
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    public void notifyConnected() {
        state = ConnectionState.connected;
        if (listeners != null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ConnectionListener listener = (ConnectionListener) iterator.next();
                listener.onConnected();
            }
        }
    }

    public void notifyConnecting() {
        state = ConnectionState.connecting;
        if (listeners != null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ConnectionListener listener = (ConnectionListener) iterator.next();
                listener.onConnecting();
            }
        }
    }

    public void notifyDisconnected() {
        state = ConnectionState.none;
        if (listeners != null) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ConnectionListener listener = (ConnectionListener) iterator.next();
                listener.onDisconnected();
            }
        }
    }
}
