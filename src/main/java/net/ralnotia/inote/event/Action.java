/*
 * Declares a no-argument callback that ActionList stores and runs in order.
 */
package net.ralnotia.inote.event;

public interface Action {
	public void run();
}
