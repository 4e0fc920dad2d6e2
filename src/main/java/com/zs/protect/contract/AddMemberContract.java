/*
 * Declares addMember, which takes a path and an OkHttp request body.
 */
package com.zs.protect.contract;

import okhttp3.RequestBody;

public interface AddMemberContract {
    void addMember(String path, RequestBody body);
}
