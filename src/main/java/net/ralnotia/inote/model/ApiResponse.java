/*
 * Wraps an OkHttp response whose body is a JSON object with result, prompt and data keys. The
 * constructor reads the whole body. It fills dataArray when data is an array and dataObject when
 * data is an object, using an empty object otherwise. If the body is not JSON, every field except
 * the response stays unset. isSuccess needs both an HTTP success code and result equal to 1.
 */
package net.ralnotia.inote.model;

import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装url返回的数据
 */
public class ApiResponse {
    private int result;
    private String prompt;
    private JSONObject dataObject;
    private JSONArray dataArray;
    private Response response;

    public ApiResponse(Response response) throws IOException {
        this.response = response;
        String res = response.body().string();
        try {
            JSONObject json = new JSONObject(res);
            this.result = json.optInt("result");
            this.prompt = json.optString("prompt");
            this.dataArray = json.optJSONArray("data");
            try {
                this.dataObject = json.getJSONObject("data");
            } catch (JSONException ex) {
                this.dataObject = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        return this.response != null && this.response.isSuccessful() && this.result == 1;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public JSONObject getDataObject() {
        return this.dataObject;
    }

    public JSONArray getDataArray() {
        return this.dataArray;
    }
}
