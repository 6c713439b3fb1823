// A plain stand-in for the IM chat service's conversation list: the chats opened on this device, each opening
// the chat screen again; an empty text when there are none.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseConversationListFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    private List<EaseUser> conversations;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        TextView empty = new TextView(getContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EaseUser user = conversations.get(position);
            ChatActivity.startActivity(getContext(), 1, user.getUsername(), "", user.getNickname());
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        conversations = DemoHelper.getInstance().getConversations();
        adapter.clear();
        for (EaseUser user : conversations)
            adapter.add(TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
    }
}
