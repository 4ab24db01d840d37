/*
 * Shows a success toast and dismisses ShareDialog; returning false lets the Handler's own
 * handleMessage run as well.
 */
package net.ralnotia.inote.impl.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareSuccessCallback implements Handler.Callback {

	final ShareDialog dialog;

	ShareSuccessCallback(ShareDialog sharedialog) {
		dialog = sharedialog;
	}

	@Override
	public boolean handleMessage(Message message) {
		Toast.makeText(dialog.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
		dialog.dismiss();
		return false;
	}
}
