/*
 * Runs the main screen, a tab host built from the Tabs enum with unread badges, update checks and
 * per-tab usage timing. initViewAndEvents registers with EventBus and builds the tabs. It selects
 * tab 0 before attaching the change listener, then starts the current tab's timer through
 * setDataStore. Each tab change refreshes the indicators' selected state and records an entry
 * event. It then calls setEventDurTime, which ends the timer named by tag and starts the next one.
 * EventBus messages open a case page or toggle the unread dots on tabs 2 and 4. onDestroy ends the
 * last timer and unregisters.
 */
package com.hq.hepatitis.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.GuideActivity;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.utils.DoubleClickExitHelper;
import com.hq.hepatitis.utils.JpushUtil;
import com.hq.hepatitis.utils.NetUtils;
import com.hq.hepatitis.utils.UpdateManager;
import com.hq.library.bean.GotoCasePageMessage;
import com.hq.library.bean.RefreshBKKFMSGMessage;
import com.hq.library.bean.RefreshConversationListMessage;
import com.hq.library.widget.CustomTabHost;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class MainActivity extends ToolbarActivity<MainPresenter>
        implements MainContract.View, TabHost.OnTabChangeListener {

    private static final String TAG = "MainActivity";

    @Bind(R.id.main_tab_host)
    CustomTabHost mainTabHost;
    private DoubleClickExitHelper mDoubleClickExit;
    private UpdateManager updateManager;


    /**
     * Name of the usage timer now running. It is null when the current tab index is outside 0 to
     * 4, and then nothing is started or ended.
     */
    private String tag;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter(mContext, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initViewAndEvents() {
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive messages
        // only while registered.
        EventBus.getDefault().register(this);

        LocalStorage.getInstance().savaUserToZhuge();

        //设置极光别名
        JpushUtil.setAliasAndTags(LocalStorage.getInstance().getId(), null);

        setSupportActionBar(mToolbar);

        mDoubleClickExit = new DoubleClickExitHelper(this);

        // setup must come before initTab, because addTab needs the fragment manager and the
        // fl_content container where tab content goes.
        mainTabHost.setup(MainActivity.this, getSupportFragmentManager(), R.id.fl_content);
        initTab();
        // setShowDividers exists only from API 11, one above GINGERBREAD_MR1, so older devices
        // skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mainTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }

        // The listener is attached only afterwards, so this selection does not trigger
        // onTabChanged. setDataStore starts the first timer instead.
        mainTabHost.setCurrentTab(0);
        mainTabHost.setOnTabChangedListener(this);

        // WIFI 下检查更新
        if (NetUtils.isWifiConnected(mContext)) {
            // Created only on Wi-Fi, so updateManager may stay null, which is why onDestroy checks
            // it.
            updateManager = new UpdateManager(mContext, false, null);
            updateManager.checkUpdate();
        }


        if (PreferenceManager.getInstance().getGuideShow())
            GuideActivity.startActivity(mContext);

        setDataStore();
    }

    private void initTab() {
        //Zhuge 进入首页
        ZhugeUtils.getInstance().setTrack("进入首页");
        // Tab indexes follow the enum's declaration order, and the index checks elsewhere in this
        // class rely on that order.
        for (Tabs tabs : Tabs.values()) {
            TabHost.TabSpec tab = mainTabHost.newTabSpec(getString(tabs.getResName()));
            View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
            TextView textView = (TextView) indicator.findViewById(R.id.tab_title);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(tabs.getResIcon()), null, null);

            textView.setText(getString(tabs.getResName()));

            tab.setIndicator(indicator);
            tab.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    // An empty placeholder view; the screen shown for the tab is the class passed
                    // to addTab.
                    return new View(MainActivity.this);
                }
            });

            mainTabHost.addTab(tab, tabs.getClz(), null);
        }
    }

    @Override
    public void onTabChanged(String s) {
        int size = mainTabHost.getTabWidget().getTabCount();

        // Exactly the current tab's indicator ends up selected, and all others are cleared.
        for (int i = 0; i < size; i++) {
            View v = mainTabHost.getTabWidget().getChildAt(i);
            if (i == mainTabHost.getCurrentTab()) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }

        if (mainTabHost.getCurrentTab() == 0) {
            //Zhuge 进入首页
            ZhugeUtils.getInstance().setTrack("进入首页");
        } else if (mainTabHost.getCurrentTab() == 1) {
            //Zhuge 进入患者管理
            ZhugeUtils.getInstance().setTrack("进入患者管理");
        } else if (mainTabHost.getCurrentTab() == 2) {
            //Zhuge 进入咨询
            ZhugeUtils.getInstance().setTrack("进入咨询");
        } else if (mainTabHost.getCurrentTab() == 3) {
            //Zhuge 进入统计
            ZhugeUtils.getInstance().setTrack("进入统计");
        } else if (mainTabHost.getCurrentTab() == 4) {
            //Zhuge 进入个人
            ZhugeUtils.getInstance().setTrack("进入个人");
        }

        // Rebuilds the options menu for the newly shown tab.
        supportInvalidateOptionsMenu();
        // Must run after the switch so the timer ending is the old tab's and the one starting is
        // the new tab's.
        setEventDurTime();
    }

    private void gotoChat(){
        // Opens a chat with whichever of the two fixed IDs is not the logged-in user's phone.
        ChatActivity.startActivity(this,
                1,
                LocalStorage.getInstance().getPhone().equals("13800000001") ?
                        "13800000002":"13800000001",
                DemoHelper.getInstance().getCurrentUsernName());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void gotoCasePage(GotoCasePageMessage message){
        // Starts the case page from the context carried in the message, with the message data in
        // string form.
        CasesActivity.startActivity(message.context, message.data.toString());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateUnRead(RefreshConversationListMessage message){
        int count = 0;
        try {
            // If data is null or not an Integer, the cast throws, count stays 0 and the dot is
            // hidden.
            count = (int) message.data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tab index 2 is the consult tab, matching the event names in onTabChanged.
        mainTabHost.getTabWidget().getChildTabViewAt(2)
                .findViewById(R.id.iv_unread)
                .setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshBKKFMSG(RefreshBKKFMSGMessage message){
        ArrayList list = (ArrayList) message.data;

        // The dot on tab 4, the personal tab, shows while the list has at least one entry.
        mainTabHost.getTabWidget().getChildTabViewAt(4)
                .findViewById(R.id.iv_unread)
                .setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key always goes to DoubleClickExitHelper, whose result decides whether the
            // event is consumed.
            return mDoubleClickExit.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each refresh has its own try, so a failure in the first does not skip the second.
        try {
            DemoHelper.getInstance().setUnReadView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DemoHelper.getInstance().setBKKFUnReadView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setDataStore() {
        //Zhuge 开始页面使用时长
        if (mainTabHost.getCurrentTab() == 0) {
            tag = "首页使用时长";
        } else if (mainTabHost.getCurrentTab() == 1) {
            tag = "患者管理使用时长";
        } else if (mainTabHost.getCurrentTab() == 2) {
            tag = "咨询使用时长";
        } else if (mainTabHost.getCurrentTab() == 3) {
            tag = "统计使用时长";
        } else if (mainTabHost.getCurrentTab() == 4) {
            tag = "个人使用时长";
        } else {
            tag = null;
        }
        // A null tag starts no timer, and setEventDurTime then has nothing to end.
        if (!TextUtils.isEmpty(tag)) {
            ZhugeUtils.getInstance().startTrack(tag);
        }
    }

    private void setEventDurTime() {
        //Zhuge 页面使用时长
        if (!TextUtils.isEmpty(tag)) {
            ZhugeUtils.getInstance().endTrack(tag);
        }
        setDataStore();
    }

    @Override
    public void onDestroy() {
        //页面时长统计
        if (!TextUtils.isEmpty(tag)) {
            ZhugeUtils.getInstance().endTrack(tag);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a pending update check, if one was started.
        if (updateManager != null) updateManager.cancel();
    }


}
