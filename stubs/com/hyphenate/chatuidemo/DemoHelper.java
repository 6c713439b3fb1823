// A plain stand-in for the IM chat service's helper (the service is not rebuilt): chat sign-in through EMClient;
// no messages arrive, so unread counts are zero.
package com.hyphenate.chatuidemo;

import com.hq.library.bean.BkkfMessages;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshConversationListMessage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();

    public static DemoHelper getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void hxLogin(String username, Runnable callback) {
        EMClient.getInstance().login(username);
    }

    public void logout(boolean unbindDeviceToken, Runnable callback) {
        EMClient.getInstance().logout();
    }

    public void setCurrentUserName(String username) {
        PreferenceManager.getInstance().setCurrentUserName(username);
    }

    public String getCurrentUsernName() {
        return PreferenceManager.getInstance().getCurrentUserName();
    }

    /**
     * Keeps nothing in this stub, unlike the chat demo's helper, which adds the user to its
     * in-memory contact list and saves it to its database.
     */
    public void saveContact(EaseUser user) {
    }

    public void setUnReadView() {
        RefreshConversationListMessage message = new RefreshConversationListMessage();
        message.data = 0;
        EventBus.getDefault().post(message);
    }

    public void setBKKFUnReadView() {
        RefreshBKKFMSGMessage message = new RefreshBKKFMSGMessage();
        message.data = new ArrayList<BkkfMessages>();
        EventBus.getDefault().post(message);
    }
}
