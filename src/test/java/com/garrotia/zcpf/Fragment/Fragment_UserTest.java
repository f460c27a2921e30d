/*
 * Logs in, confirms logout from the user tab's AlertDialog, then checks the token, the label text,
 * the stored login preferences and that a protected tab now asks for a login.
 */
package com.garrotia.zcpf.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.garrotia.zcpf.Activity.LoginActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Log out through Fragment_User's dialog. */
public class Fragment_UserTest extends JobTest {

    @Test
    public void logoutClearsUserTokenAndRememberedAccount() {
        MainActivity main = startLoggedIn();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.Menu_User);
        // The user fragment's views appear only after the navigation selection is processed, so
        // the test waits for the logout label.
        waitFor(() -> main.findViewById(R.id.Label_Logout) != null);
        TextView logout = main.findViewById(R.id.Label_Logout);
        assertEquals("退出登录", logout.getText().toString());

        // The row opens a confirm AlertDialog. Its positive button logs out, and the toast marks
        // when that work has finished.
        main.findViewById(R.id.MyLLayout_LogOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("当前账户已退出！"));

        // The token is left as an empty string, not null.
        assertEquals("", MyApplication.Token);
        assertEquals("登录", logout.getText().toString());
        SharedPreferences prefs = main.getSharedPreferences(MyApplication.SharedPrefName_SystemSetting, 0);
        // The default is true, so this passes only if RecordAccount is stored as false.
        assertFalse(prefs.getBoolean("RecordAccount", true));
        // The saved password is removed from the preferences, not just blanked.
        assertFalse(prefs.contains("Password"));
        // a protected tab asks for a login again
        nav.setSelectedItemId(R.id.Menu_Notifications);
        // Without a token, choosing the notifications tab starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
