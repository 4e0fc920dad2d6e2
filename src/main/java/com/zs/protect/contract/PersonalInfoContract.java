/*
 * Declares loadUserInfo by path, updatePersonalInfo with a map, and uploadAvatar with one
 * multipart part.
 */
package com.zs.protect.contract;

import java.util.Map;
import okhttp3.MultipartBody;

public interface PersonalInfoContract {
    void loadUserInfo(String path);
    void updatePersonalInfo(String path, Map<String, Object> params);
    void uploadAvatar(String path, MultipartBody.Part map);
}
