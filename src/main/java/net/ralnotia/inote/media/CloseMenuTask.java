/*
 * Runnable that, when run, calls b() on the sliding menu held by its ConnectClickListener.
 */
package net.ralnotia.inote.media;

class CloseMenuTask implements Runnable {
	final ConnectClickListener clickListener;

	CloseMenuTask(ConnectClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void run() {
		clickListener.slidingMenu.b();

	}
}
