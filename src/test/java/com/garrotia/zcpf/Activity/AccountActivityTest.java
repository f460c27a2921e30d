/*
 * Robolectric tests for the password-change screen reached from the user tab. openAccount starts a
 * logged-in MainActivity, switches to the user tab and waits for the account row. It clicks that
 * row and builds AccountActivity from the intent it started. loginCode logs in as admin through
 * DataManager and blocks, so it returns the server's own answer: 200 is accepted and 500 is
 * refused. This lets the tests check what the server stores, not only what the screen shows.
 */
package com.garrotia.zcpf.Activity;

import android.widget.EditText;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.LoginFrame;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Retrofit.DataManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the password in AccountActivity, opened from Fragment_User. */
public class AccountActivityTest extends JobTest {

    private AccountActivity openAccount() {
        MainActivity main = startLoggedIn();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_User);
        // The user tab's views appear only after the fragment is created, so the test waits for
        // the account row before clicking it.
        waitFor(() -> main.findViewById(R.id.MyLLayout_Account) != null);
        main.findViewById(R.id.MyLLayout_Account).performClick();
        return Robolectric.buildActivity(AccountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void enter(AccountActivity account, String old, String fresh, String confirm) {
        ((EditText) account.findViewById(R.id.TxtPassword_Old)).setText(old);
        ((EditText) account.findViewById(R.id.TxtPassword_New)).setText(fresh);
        ((EditText) account.findViewById(R.id.TxtPassword_Confirm)).setText(confirm);
        // All three fields are set before each click, so every call fully replaces the previous
        // attempt's input.
        account.findViewById(R.id.BtnOK).performClick();
    }

    private int loginCode(String password) {
        LoginFrame frame = new LoginFrame();
        frame.setLoginName("admin");
        frame.setPassword(password);
        // toBlocking().first() waits for the first emitted response, so the code reflects the
        // server's state at the time of the call.
        return new DataManager(RuntimeEnvironment.getApplication()).login(frame).toBlocking().first().getCode();
    }

    @Test
    public void changedPasswordIsTheOneTheServerAccepts() {
        AccountActivity account = openAccount();
        enter(account, "admin123", "newpass1", "newpass1");
        // A successful change finishes the activity, so the test waits for isFinishing before
        // checking the toast.
        waitFor(account::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功！"));

        // The server must accept the new password and reject the old one, so the change was stored
        // and did not just show a toast.
        assertEquals(200, loginCode("newpass1"));
        assertEquals(500, loginCode("admin123"));
        // the remembered account now carries the new password: the next start logs in by itself
        MyApplication.Token = null;
        // With the token cleared, a new MainActivity can only obtain one again by logging in with
        // the remembered account's saved password.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MyApplication.Token != null);
    }

    @Test
    public void refusesEmptyFieldsMismatchAndWrongOldPassword() {
        AccountActivity account = openAccount();
        // Fields are checked in a fixed order: old password empty, new empty, confirm empty,
        // mismatch, then wrong old password; each case fails only its own check.
        enter(account, "", "a", "a");
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        enter(account, "admin123", "", "a");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        enter(account, "admin123", "a", "");
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        enter(account, "admin123", "a", "b");
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        // This message depends on the server, since the local checks pass; the wrong old password
        // must be rejected before anything changes.
        enter(account, "wrong", "a", "a");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // After every refusal the screen stays open, and the original password still logs in, so
        // no attempt changed it on the server.
        assertFalse(account.isFinishing());
        assertEquals(200, loginCode("admin123"));
    }
}
