/*
 * Runs the message fragment's three server actions through one shared MixedRequest model: loading
 * a user's messages, deleting messages and marking all as read. Each reply hides the fragment's
 * loading state and treats only code 200 with empty error text as success. Otherwise any error
 * text is shown as a toast. Deleting and marking as read both reload the list through the
 * fragment's requestMessages on success, so the shown list is fetched again after each change. On
 * a transport failure equal to the fixed login-expired text, the fragment's registerWithApp is
 * called after a resource-string toast.
 */
package com.zs.protect.presenter;

import android.text.TextUtils;

import com.zs.protect.R;
import com.zs.protect.contract.MessageContract;
import com.zs.protect.entity.MessageEntity;
import com.zs.protect.entity.NetRequestResult;
import com.zs.protect.model.MixedRequest;
import com.zs.protect.utils.JsonUtils;
import com.zs.protect.utils.RetrofitUtils;
import com.zs.protect.view.message.MessageFragment;

import java.util.List;
import java.util.Map;

public class MessagePresenter implements MessageContract {

    private final MessageFragment view;
    private final MixedRequest model;

    public MessagePresenter(MessageFragment messageFragment) {
        this.view = messageFragment;
        model = new MixedRequest();
    }

    /**
     * Sends the id pair through sendWithPair. On success no toast is shown, and the list is simply
     * requested again.
     */
    @Override
    public void deleteMessage(String msgIds, String msgId) {
        model.sendWithPair(msgIds, msgId, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.finishLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    } else {
                        // This reload is what takes the deleted entries off the screen; nothing is
                        // removed from the shown list locally.
                        view.requestMessages();
                    }
                } else {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.finishLoading();
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showToast(view.getResources().getString(R.string.login_tip4));
                        // Expiry is handled by the fragment's own registerWithApp rather than
                        // App.logout, and the toast shows the resource string, not the server
                        // text.
                        view.registerWithApp();
                    } else {
                        view.showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * Fetches a user's messages. Unlike the two update calls, every failure path here also shows
     * the no-network view.
     */
    @Override
    public void loadMessages(String userId, Map<String, Object> params) {
        model.mixedWithParams(userId, params, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.finishLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                        view.showNoNet();
                    } else {
                        Object data = result.getData();
                        // The untyped data is written back to JSON and parsed as a list of
                        // MessageEntity before it is handed to the fragment.
                        String str = new com.google.gson.GsonBuilder().create().toJson(data);
                        List<MessageEntity> messages = JsonUtils.json2List(str, MessageEntity.class);
                        view.setMessages(messages);
                    }
                } else {
                    view.showNoNet();
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.finishLoading();
                // This is set before the message is inspected, so an empty failure message still
                // leaves the no-network view showing.
                view.showNoNet();
                if(!TextUtils.isEmpty(msg)) {
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showToast(view.getResources().getString(R.string.login_tip4));
                        view.registerWithApp();
                    } else {
                        view.showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * Takes the same id pair as deleteMessage but sends it through submitWithPair. Success shows a
     * fixed all-read toast and then reloads the list.
     */
    @Override
    public void markAllRead(String msgIds, String msgId) {
        model.submitWithPair(msgIds, msgId, new RetrofitUtils.OnHttpCallBack<NetRequestResult>() {
            @Override
            public void onSuccessful(NetRequestResult result) {
                view.finishLoading();
                int code = result.getCode();
                if (code == 200) {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    } else {
                        view.showToast("消息全部已读");
                        view.requestMessages();
                    }
                } else {
                    String error = result.getError();
                    if(!TextUtils.isEmpty(error)) {
                        view.showToast(error);
                    }
                }
            }

            @Override
            public void onFaild(String msg) {
                view.finishLoading();
                if(!TextUtils.isEmpty(msg)) {
                    // The match is on exact text; a differently worded failure message is shown as
                    // a plain toast.
                    if(msg.equals("登录过期，请重新登录")) {
                        view.showToast(view.getResources().getString(R.string.login_tip4));
                        view.registerWithApp();
                    } else {
                        view.showToast(msg);
                    }
                }
            }
        });
    }

}
