/*
 * Callbacks that ConnectionStateManager calls on every registered listener when the pen connection
 * becomes connected, disconnected or connecting.
 */
package net.ralnotia.inote.service;

public interface ConnectionListener {
    public void onConnected();

    public void onDisconnected();

    public void onConnecting();
}
