/*
 * OkHttp callback for the package upload that reports to the exporter's listener. A network
 * failure gives a fixed retry message. A response is parsed by ApiResponse into success or
 * failure.
 */
package net.ralnotia.inote.media;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;

class UploadCallback implements Callback {
	final NoteExporter exporter;

	UploadCallback(NoteExporter exporter) {
		this.exporter = exporter;
	}

	@Override
	public void onFailure(Request request, IOException ex) {
		if (exporter.listener != null) {
			exporter.listener.onError("上传包错误，请重试");
		}
	}

	@Override
	public void onResponse(Response response) throws IOException {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isSuccess()) {
			if (exporter.listener != null) {
				// optString yields an empty string when the data object has no "src".
				exporter.listener.onSuccess(apiResponse.getDataObject()
						.optString("src"));
			}
		} else {
			if (exporter.listener != null) {
				exporter.listener.onError(apiResponse.getPrompt());
			}
		}
	}
}
