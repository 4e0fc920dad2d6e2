// Stand-in for Aliyun push's noonesdk.PushServiceFactory: hands out the one push service of this stand-in,
// which keeps the device's aliases in memory; every call succeeds and calls back at once.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        private final Set<String> aliases = new LinkedHashSet<>();

        @Override
        public synchronized void addAlias(String alias, CommonCallback callback) {
            aliases.add(alias);
            callback.onSuccess(alias);
        }

        @Override
        public synchronized void removeAlias(String alias, CommonCallback callback) {
            // An empty alias removes them all.
            if (alias == null || alias.isEmpty()) {
                aliases.clear();
            } else {
                aliases.remove(alias);
            }
            callback.onSuccess(alias);
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
