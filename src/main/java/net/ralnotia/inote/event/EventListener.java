/*
 * Declares the argument-less callback that EventBus calls on each registered listener.
 */
package net.ralnotia.inote.event;

public interface EventListener {
	public void onEvent();
}
