/*
 * Receives an upload's outcome: the returned src value, or an error prompt.
 */
package net.ralnotia.inote.media;

public interface ExportListener {
	public void onSuccess(String url);

	public void onError(String prompt);
}
