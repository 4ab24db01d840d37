package net.ralnotia.inote.media;

import com.b.a.aq;
import com.b.a.aw;
import com.b.a.k;

import java.io.IOException;

import net.ralnotia.inote.model.ApiResponse;

class UploadCallback implements k {
	final NoteExporter exporter;

	UploadCallback(NoteExporter exporter) {
		this.exporter = exporter;
	}

	@Override
	public void a(aq request, IOException ex) {
		if (exporter.listener != null) {
			exporter.listener.onError("上传包错误，请重试");
		}
	}

	@Override
	public void a(aw response) throws IOException {
		ApiResponse apiResponse = new ApiResponse(response);
		if (apiResponse.isSuccess()) {
			if (exporter.listener != null) {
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
