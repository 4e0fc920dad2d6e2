/*
 * Declares deleteMessage and markAllRead, both taking msgIds and msgId, and loadMessages with
 * parameters.
 */
package com.zs.protect.contract;

import java.util.Map;

public interface MessageContract {
    void deleteMessage(String msgIds, String msgId);
    void loadMessages(String userId, Map<String, Object> params);
    void markAllRead(String msgIds, String msgId);
}
