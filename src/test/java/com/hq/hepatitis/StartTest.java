/*
 * Drives the app's launch under Robolectric: the launcher entry must be the welcome screen, which
 * refuses the build's signing certificate with a dialog whose buttons both finish it. Past that
 * refusal, the tests call the presenter's policy step directly and check which screen follows for
 * each stored policy version, login and network state. Every test starts from Harness.setUp and a
 * registered external-storage size, and the offline test drops that size again. The next screen is
 * read from the shadow activity's queue of started intents while the main looper is idled, so
 * posted and delayed work gets to run.
 */
package com.hq.hepatitis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.common.welcome.InformatiomContract;
import com.hq.hepatitis.ui.common.welcome.WelcomeActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.ui.my.information.BaseInformationActivity;
import com.hq.hepatitis.widget.dialog.PolicyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/** S1 start with the certificate check; S2 the welcome flow right behind it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Harness.setUp();
        // Gives the external storage 1 << 20 blocks, with 1 << 19 of them free and available, so
        // the start's storage check has room; the offline test resets this.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
    }

    /**
     * Resolves the activity that the manifest registers for MAIN/LAUNCHER in this package and
     * asserts it is the welcome screen. get(0) throws if nothing resolves. The screen is then
     * built with that same intent and taken through setup.
     */
    private WelcomeActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(WelcomeActivity.class.getName(), launcher);
        return Robolectric.buildActivity(WelcomeActivity.class, main).setup().get();
    }

    @Test
    public void certificateCheckRefusesTheProjectsOwnCertificateAndEitherButtonCloses() {
        // Each pass launches a new welcome screen, because pressing a button finishes the one
        // before; positive is tried first, then negative.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            WelcomeActivity welcome = launch();
            assertTrue(Harness.screen(welcome).contains("此签名为非法签名"));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            // Runs the work the click posted, so the finish has happened before isFinishing is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(welcome.isFinishing());
        }
    }

    /** The launched screen, past its refusal: the presenter's getPolicyInfo as the check would have run it. */
    private WelcomeActivity behindTheCheck() throws Exception {
        WelcomeActivity welcome = launch();
        // Dismisses the refusal without pressing a button, so the screen is not finished and the
        // policy step can still run on it.
        ShadowDialog.getLatestDialog().dismiss();
        // mPresenter is declared on BaseActivity, and getDeclaredField only sees a class's own
        // fields, so the lookup must name BaseActivity rather than WelcomeActivity.
        java.lang.reflect.Field field = com.hq.hepatitis.base.BaseActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        ((InformatiomContract.Presenter) field.get(welcome)).getPolicyInfo();
        return welcome;
    }

    private static Intent nextScreen(WelcomeActivity welcome) {
        // Each poll moves the main looper clock on by one second, so transitions posted with a
        // delay fire. peekNextStartedActivity leaves the intent queued for getNextStartedActivity
        // to pop.
        Harness.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        }, "the next screen");
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void newPolicyVersionIsAskedStoredOnAgreeAndNoLoginLeadsToLogin() throws Exception {
        WelcomeActivity welcome = behindTheCheck();
        // Local storage is fresh from Harness.setUp here, so the policy dialog is expected.
        // Agreeing must store "2" and, with no login, lead to the login screen.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PolicyDialog, "the policy dialog");
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.btn_policy_agree).performClick();
        assertEquals("2", LocalStorage.getInstance().getProlicy());
        assertEquals(LoginActivity.class.getName(), nextScreen(welcome).getComponent().getClassName());
    }

    @Test
    public void acceptedPolicyAndStoredLoginLeadToMainOrToTheProfileScreens() throws Exception {
        // Storing "2" before the check means the policy step shows no dialog and goes straight to
        // the login branch.
        LocalStorage.getInstance().setProlicy("2");
        Harness.logIn("13800000000");
        WelcomeActivity welcome = behindTheCheck();
        assertEquals(MainActivity.class.getName(), nextScreen(welcome).getComponent().getClassName());
        assertFalse("no policy dialog for the stored version", ShadowDialog.getLatestDialog() instanceof PolicyDialog);

        // Starts over for a second account, whose stored login leads to the profile screens
        // instead of main. The policy version is stored again so this half starts like the first.
        Harness.setUp();
        LocalStorage.getInstance().setProlicy("2");
        Harness.logIn("13800000001");
        welcome = behindTheCheck();
        assertEquals(BaseInformationActivity.class.getName(), nextScreen(welcome).getComponent().getClassName());
    }

    @Test
    public void offlineWithLowStorageStopsTheStartWithAnExitOnlyDialog() throws Exception {
        // Drops the stats registered in setUp, so the storage reports no space; together with no
        // active network this reaches the exit-only storage dialog.
        ShadowStatFs.reset();
        LocalStorage.getInstance().setProlicy("2");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        WelcomeActivity welcome = behindTheCheck();
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), "the storage dialog");
        // Matches the dialog's text against the app's own string resource, so the check follows
        // that resource's wording.
        assertTrue(Harness.screen(welcome).contains(welcome.getString(R.string.sd_avail_size_less_1g)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
    }
}
