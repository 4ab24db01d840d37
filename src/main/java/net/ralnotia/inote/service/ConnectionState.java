/*
 * Connection states held by ConnectionStateManager; none is the value that notifyDisconnected
 * stores.
 */
package net.ralnotia.inote.service;

public enum ConnectionState {
    none, connected, connecting
}
