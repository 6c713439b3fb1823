// A plain stand-in for the IM chat service's helper (the service is not rebuilt): chat sign-in, contacts and the
// conversations opened on this device, kept in memory; no messages arrive, so unread counts are zero.
package com.hyphenate.chatuidemo;

import com.hq.library.bean.BkkfMessages;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshConversationListMessage;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();
    private final Map<String, EaseUser> contacts = new HashMap<>();
    private final Set<String> conversations = new LinkedHashSet<>();

    public static DemoHelper getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void hxLogin(String username, Runnable callback) {
        EMClient.getInstance().login(username);
        if (callback != null) callback.run();
    }

    public void logout(boolean unbindDeviceToken, Runnable callback) {
        EMClient.getInstance().logout();
        conversations.clear();
        if (callback != null) callback.run();
    }

    public void setCurrentUserName(String username) {
        PreferenceManager.getInstance().setCurrentUserName(username);
    }

    public String getCurrentUsernName() {
        return PreferenceManager.getInstance().getCurrentUserName();
    }

    public void saveContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    public void addConversation(String username, String nick) {
        if (!contacts.containsKey(username)) {
            EaseUser user = new EaseUser(username);
            user.setNickname(nick);
            contacts.put(username, user);
        }
        conversations.add(username);
    }

    public List<EaseUser> getConversations() {
        List<EaseUser> list = new ArrayList<>();
        for (String username : conversations) list.add(contacts.get(username));
        return list;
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
