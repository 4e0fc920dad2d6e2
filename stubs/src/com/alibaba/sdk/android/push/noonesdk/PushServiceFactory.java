// Stand-in for Aliyun push's noonesdk.PushServiceFactory: hands out the one push service of this stand-in;
// every call succeeds and calls back at once.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void addAlias(String alias, CommonCallback callback) {
            callback.onSuccess(alias);
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            callback.onSuccess(alias);
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
