/*
 * Covers the two ways into the login screen and what a successful login leaves behind. Selecting a
 * protected tab without a token starts LoginActivity. Logging in with the remember box ticked
 * stores a Bearer token, lets the tab load its list, sets the push id the server expects for the
 * user, and makes a later MainActivity log in by itself. From the user tab's head image, the
 * empty-field checks answer at once, while a wrong password needs a server reply, so only that
 * case is waited for.
 */
package com.garrotia.zcpf.Activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.Fragment.Fragment_DeviceList;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from a protected tab (remember account, push id, auto-login next start) and from Fragment_User; refusals. */
public class LoginActivityTest extends JobTest {

    @Test
    public void loginFromProtectedTabLoadsItAndRemembersAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_DeviceList);
        // With no token, selecting the device tab starts login instead of showing the list.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.TxtUserName)).setText("admin");
        ((EditText) login.findViewById(R.id.TxtPassword)).setText("admin123");
        // Ticks the remember box, which the auto-login at the end depends on.
        login.findViewById(R.id.ChkRecordAccount).performClick();
        login.findViewById(R.id.BtnLogin).performClick();
        waitFor(login::isFinishing);

        assertTrue(MyApplication.Token.startsWith("Bearer "));
        waitFor(() -> MainActivityTest.shown(main) instanceof Fragment_DeviceList);
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.MyRecyclerView);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
        // The push registration id must equal the one the server holds for admin.
        waitFor(() -> JPushInterface.getRegistrationID(main).equals(api.registrationId("admin")));

        // Clearing the static token and starting a new MainActivity shows that the remembered
        // account logs in again on its own.
        MyApplication.Token = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MyApplication.Token != null);
    }

    /** From Fragment_User's head: empty name, empty password and a wrong password are refused with no token; then the right one shows the name. */
    @Test
    public void refusesEmptyNameEmptyPasswordAndWrongPassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.Menu_User);
        waitFor(() -> main.findViewById(R.id.IVUserHead) != null);
        main.findViewById(R.id.IVUserHead).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText name = login.findViewById(R.id.TxtUserName);
        EditText password = login.findViewById(R.id.TxtPassword);

        // Empty name and empty password are rejected synchronously, so the toasts are read with no
        // wait.
        login.findViewById(R.id.BtnLogin).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("admin");
        login.findViewById(R.id.BtnLogin).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        password.setText("wrong");
        login.findViewById(R.id.BtnLogin).performClick();
        waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
        // The refused login leaves no token and keeps the screen open.
        assertNull(MyApplication.Token);
        assertFalse(login.isFinishing());

        password.setText("admin123");
        login.findViewById(R.id.BtnLogin).performClick();
        waitFor(login::isFinishing);
        // After success, the user tab shows the logged-in name.
        assertEquals("admin", ((TextView) main.findViewById(R.id.Label_UserName)).getText().toString());
    }
}
