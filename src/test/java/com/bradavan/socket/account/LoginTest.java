/*
 * Drives the login screen through the AccountTest helpers. A registered account signs in after
 * picking a country from the list; the test expects the success toast, a start of MainActivity and
 * a signed-in status on BaseActivity.userInformation. A later login screen is expected to offer
 * the same account and country. The second test checks that the button is enabled only while both
 * fields hold text, that the show-password box switches masking on and off, that an unknown
 * account and a wrong password each give their own toast, and that the delete icons empty the
 * fields.
 */
package com.bradavan.socket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.LoginActivity;
import com.bradavan.socket.activity.MainActivity;

import org.junit.Test;

public class LoginTest extends AccountTest {

    @Test
    public void registeredAccountLogsInAndStaysSignedIn() {
        // The account must exist in World before the login screen sends its request.
        World.createAccount("15550001111", "secret1");
        LoginActivity login = start(LoginActivity.class);
        pickCountry(login, "China");
        assertEquals("China", ((TextView) login.findViewById(R.id.mTvCountry)).getText().toString());
        type(login, R.id.mEtPhone, "15550001111");
        type(login, R.id.mEtPassword, "secret1");
        click(login, R.id.mBtLogin);
        // click idles the main looper, so the login reply and its toast are expected to be handled
        // by the time it returns.
        assertEquals(string(R.string.login_succ), toast());
        assertEquals(MainActivity.class.getName(), next(login));
        assertTrue(BaseActivity.userInformation.getUserLoginStatus());
        // The next login screen offers the same account and country.
        LoginActivity again = start(LoginActivity.class);
        assertEquals("15550001111", ((EditText) again.findViewById(R.id.mEtPhone)).getText().toString());
        assertEquals("China", ((TextView) again.findViewById(R.id.mTvCountry)).getText().toString());
    }

    @Test
    public void fieldsAndWrongAccountOrPassword() {
        World.createAccount("ann@example.com", "secret1");
        LoginActivity login = start(LoginActivity.class);
        EditText psw = (EditText) login.findViewById(R.id.mEtPassword);
        // Disabled with both fields empty and still disabled with only the account filled; only
        // the password completes it.
        assertFalse(login.findViewById(R.id.mBtLogin).isEnabled());
        type(login, R.id.mEtPhone, "bob@example.com");
        assertFalse(login.findViewById(R.id.mBtLogin).isEnabled());
        type(login, R.id.mEtPassword, "secret1");
        assertTrue(login.findViewById(R.id.mBtLogin).isEnabled());

        // Two clicks on the checkbox go from masked to shown and back to masked.
        assertTrue(psw.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.mCbShowNum);
        assertTrue(psw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.mCbShowNum);
        assertTrue(psw.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The account typed here does not exist in World, so user_error is expected; the next
        // attempt uses the real account with the wrong password and expects psw_error.
        click(login, R.id.mBtLogin);
        assertEquals(string(R.string.user_error), toast());
        type(login, R.id.mEtPhone, "ann@example.com");
        type(login, R.id.mEtPassword, "secret2");
        click(login, R.id.mBtLogin);
        assertEquals(string(R.string.psw_error), toast());
        // Neither failure may leave the user signed in.
        assertFalse(BaseActivity.userInformation.getUserLoginStatus());

        // Emptying both fields is expected to disable the login button again.
        click(login, R.id.mIvDeletePsw);
        click(login, R.id.mIvDeletePhone);
        assertEquals("", psw.getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.mEtPhone)).getText().toString());
        assertFalse(login.findViewById(R.id.mBtLogin).isEnabled());
    }
}
