// A plain stand-in for the IM chat service's chat screen (the service is not rebuilt): it names the chat partner,
// says chat is not available here, and for a patient chat offers the case record the chat screen links to.
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hepatitis.R;
import com.hq.library.bean.GotoCasePageMessage;

import de.greenrobot.event.EventBus;

public class ChatActivity extends AppCompatActivity {
    private static final String USER_ID = "userId", NICK = "nick";

    public static void startActivity(Context context, int chatType, String userId, String from) {
        startActivity(context, chatType, userId, from, userId);
    }

    public static void startActivity(Context context, int chatType, String userId, String from, String nick) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra(USER_ID, userId).putExtra(NICK, nick));
    }

    public static void startActivityBkkf(Context context) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra(NICK, "客服"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra(USER_ID);
        String nick = getIntent().getStringExtra(NICK);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        root.addView(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(TextUtils.isEmpty(nick) ? userId : nick);
        TextView hint = new TextView(this);
        hint.setText("此处无法使用聊天服务");
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, 80, 0, 80);
        root.addView(hint);
        if (userId != null) {
            Button caseButton = new Button(this);
            caseButton.setText("查看病历");
            caseButton.setOnClickListener(v -> {
                GotoCasePageMessage message = new GotoCasePageMessage();
                message.context = this;
                message.data = userId;
                EventBus.getDefault().post(message);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            root.addView(caseButton, params);
        }
        setContentView(root);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
