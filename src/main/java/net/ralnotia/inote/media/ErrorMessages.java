/*
 * Turns a numeric result code into display text. 1000 gives the literal "success", and 1001 and
 * 1002 give string resources. Any other code, such as 1003, gives the unknown-error string.
 */
package net.ralnotia.inote.media;

import android.content.Context;

import net.ralnotia.inote.R;

public class ErrorMessages {

	public static String getErrorMessage(Context context, int errocode) {
		String message = null;
		switch (errocode) {
		case 1000:
			message = "success";
			break;
		case 1001:
			message = context.getResources().getString(
					R.string.error_state_record);
			break;
		case 1002:
			message = context.getResources()
					.getString(R.string.error_file_not_exit);
			break;
		default:
			message = context.getResources().getString(R.string.error_unknown);
		}
		return message;

	}

}
