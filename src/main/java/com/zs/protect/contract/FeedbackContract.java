/*
 * Declares submitFeedback with one request body, and uploadFeedbackPics with a list of multipart
 * parts.
 */
package com.zs.protect.contract;

import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface FeedbackContract {
    void submitFeedback(String url, RequestBody body);
    void uploadFeedbackPics(String url, List<MultipartBody.Part> parts);
}
