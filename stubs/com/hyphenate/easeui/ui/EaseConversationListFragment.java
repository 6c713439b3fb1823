// A plain stand-in for the IM chat service's conversation list: no messages arrive, so it shows that there are none.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EaseConversationListFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView empty = new TextView(getContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        return empty;
    }
}
