package com.hq.hepatitis;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hq.hepatitis.ui.home.among.AmongActivity;
import com.hq.hepatitis.ui.home.babycases.BabyCasesActivity;
import com.hq.hepatitis.ui.home.cases.CasesActivity;
import com.hq.hepatitis.ui.home.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScratchTmpTest {
    @Before
    public void setUp() {
        Harness.setUp();
        Harness.logIn("13800000000");
    }

    private Activity start(Class<? extends Activity> c, String phone) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (phone != null) i.putExtra("phone", phone);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private void dump(String title, Activity a) {
        try { Thread.sleep(1500); } catch (InterruptedException e) { }
        Harness.waitFor(() -> true, "");
        System.out.println("=== " + title + "\n" + Harness.screen(a).replace('\n', '|'));
    }

    @Test
    public void screens() throws Exception {
        dump("cases 03", start(CasesActivity.class, "13900000003"));
        dump("cases 01", start(CasesActivity.class, "13900000001"));
        dump("baby 08", start(BabyCasesActivity.class, "13900000008"));
        dump("baby 09", start(BabyCasesActivity.class, "13900000009"));
        dump("among 01", start(AmongActivity.class, "13900000001"));
        Activity s = start(SearchActivity.class, null);
        EditText e = s.findViewById(R.id.edit_text);
        e.setText("13900000008");
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        dump("search", s);
    }
}
