// Stand-in for the camera device SDK (a device; not rebuilt): the callback that receives the SDK's replies.
package com.lib;

import android.os.Message;

public interface IFunSDKResult {
    int OnFunSDKResult(Message msg, MsgContent ex);
}
