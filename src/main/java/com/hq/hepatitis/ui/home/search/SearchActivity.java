/*
 * Shows a patient-list fragment under a search box and passes the typed keyword to it.
 * initViewAndEvents makes the toolbar a back button, listens for the keyboard's search action and
 * adds the fragment. On that action, hide dismisses the soft keyboard and search trims the text.
 * Empty input shows a prompt toast; otherwise search records an analytics event and hands the
 * keyword to the fragment through setContent. The fragment field is set in initViewAndEvents, so
 * search depends on that having run first.
 */
package com.hq.hepatitis.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.hq.hepatitis.R;
import com.hq.hepatitis.base.ToolbarActivity;
import com.hq.hepatitis.ui.home.PaitentManagerFragment;
import com.hq.library.widget.ProgressLayout;
import com.hyphenate.easeui.utils.ZhugeUtils;

public class SearchActivity extends ToolbarActivity {

    @Bind(R.id.edit_text)
    EditText editText;


    private PaitentManagerFragment fragment;
    /**
     * Last keyword submitted, kept after trimming.
     */
    private String content;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected ProgressLayout getLoadingView() {
        return null;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViewAndEvents() {
        toolbarAsBackButton(mToolbar);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_SEARCH){
                        hide();
                        search();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });

        fragment = PaitentManagerFragment.getInstance();
        addFragment(R.id.fl_content,fragment);
    }

    private void hide() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void search() {
        content = editText.getText().toString().trim();
        // Trimming first means input of only spaces, such as "   ", counts as empty and gets the
        // toast instead of a search.
        if(TextUtils.isEmpty(content)){
            showToast("请输入关键字");
        }else{
            //Zhuge 搜索患者
            ZhugeUtils.getInstance().setTrack("搜索患者",
                    new ZhugeUtils.JSONObjectBuilder()
                            .setKeyVaule("搜索患者", content)
                            .getJsonObject());
            editText.setFocusableInTouchMode(true);
            // The fragment receives only non-empty, trimmed keywords.
            fragment.setContent(content);
        }
    }

}
