/*
 * Covers resetting a forgotten password and changing it while signed in. The email reset takes its
 * code straight from World.readCode; the phone reset goes through the SMS path, whose replies
 * arrive on another thread, so those steps call World.awaitSms or await before checking the toast.
 * Each successful reset or change is confirmed by logging in on fresh login screens: the old
 * password gives psw_error and the new one login_succ. The remaining tests cover refused inputs,
 * leaving the screen before the code is sent, and a session that World ends by changing the
 * password behind the app's back.
 */
package com.bradavan.socket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.ChangePswActivity;
import com.bradavan.socket.activity.ForgetPswActivity;
import com.bradavan.socket.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PasswordTest extends AccountTest {

    /**
     * Reaches the reset screen through the login screen's link and follow, as a user would, so it
     * is tracked and destroyed after the test.
     */
    private ForgetPswActivity openForget() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.mTvForgetPsw);
        return (ForgetPswActivity) follow(login);
    }

    /**
     * Leaves the account field untouched, so the caller must have typed the account already; the
     * code must belong to that account.
     */
    private void reset(ForgetPswActivity forget, String code, String psw) {
        type(forget, R.id.mEtCode, code);
        type(forget, R.id.mEtPassword, psw);
        click(forget, R.id.mBtResetPsw);
    }

    /** Logs in on a new login screen and returns the toast. */
    private String logInToast(String account, String psw) {
        // A new login screen for each call, so fields or state from an earlier attempt cannot
        // affect the toast.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.mEtPhone, account);
        type(login, R.id.mEtPassword, psw);
        click(login, R.id.mBtLogin);
        return toast();
    }

    /**
     * Creates the account and signs in, then goes main screen, mRlEdit row, info screen,
     * mRlChangePsw row.
     */
    private ChangePswActivity openChange(String account, String psw) {
        Activity main = signIn(account, psw);
        click(main, R.id.mRlEdit);
        Activity info = follow(main);
        click(info, R.id.mRlChangePsw);
        return (ChangePswActivity) follow(info);
    }

    private void change(ChangePswActivity screen, String old, String psw, String confirm) {
        type(screen, R.id.mEtOldPsw, old);
        type(screen, R.id.mEtNewPsw, psw);
        type(screen, R.id.mEtCNewPsw, confirm);
        click(screen, R.id.mBtChangePsw);
    }

    @Test
    public void emailAccountResetsThroughCloud() {
        World.createAccount("ann@example.com", "secret1");
        ForgetPswActivity forget = openForget();
        type(forget, R.id.mEtPhone, "ann@example.com");
        click(forget, R.id.mTvGetCode);
        assertEquals(string(R.string.send_succ), toast());
        // After a successful send, the get-code button is expected to stay disabled.
        assertFalse(forget.findViewById(R.id.mTvGetCode).isEnabled());
        // World.readCode gives the code World issued for this account, which the user would find
        // in the mail.
        reset(forget, World.readCode("ann@example.com"), "secret2");
        assertEquals(string(R.string.change_psw_succ), toast());
        // A successful reset is expected to close the reset screen.
        assertTrue(forget.isFinishing());
        assertEquals(string(R.string.psw_error), logInToast("ann@example.com", "secret1"));
        assertEquals(string(R.string.login_succ), logInToast("ann@example.com", "secret2"));
    }

    @Test
    public void emailWithTrailingSpaceResetsThroughCloud() {
        World.createAccount("ann@example.com", "secret1");
        ForgetPswActivity forget = openForget();
        // The trailing space is kept in the field, yet the code is read for the address without
        // it, so the test expects the app to trim the address before sending it.
        type(forget, R.id.mEtPhone, "ann@example.com ");
        click(forget, R.id.mTvGetCode);
        assertEquals(string(R.string.send_succ), toast());
        reset(forget, World.readCode("ann@example.com"), "secret2");
        assertEquals(string(R.string.change_psw_succ), toast());
        assertEquals(string(R.string.login_succ), logInToast("ann@example.com", "secret2"));
    }

    @Test
    public void leavingBeforeTheMailedCodeIsSent() {
        World.createAccount("ann@example.com", "secret1");
        // Built directly rather than through start, so closeScreens does not track it; it is
        // destroyed right after the tap, before idle lets the reply run.
        ActivityController<ForgetPswActivity> forget = Robolectric.buildActivity(ForgetPswActivity.class).setup();
        type(forget.get(), R.id.mEtPhone, "ann@example.com");
        forget.get().findViewById(R.id.mTvGetCode).performClick();
        forget.pause().stop().destroy();
        idle();
        // The success toast is still expected after the screen is gone.
        assertEquals(string(R.string.send_succ), toast());
    }

    @Test
    public void phoneAccountResetsWithSmsCodeOfPickedCountry() {
        World.createAccount("13800001111", "secret1");
        ForgetPswActivity forget = openForget();
        // The SMS SDK reports a refused number on its worker thread.
        type(forget, R.id.mEtPhone, "1380000111x");
        click(forget, R.id.mTvGetCode);
        World.awaitSms();
        idle();
        assertEquals("Invalid phone number", toast());
        // China is picked before the valid number, so the SMS is sent for that country.
        pickCountry(forget, "China");
        type(forget, R.id.mEtPhone, "13800001111");
        click(forget, R.id.mTvGetCode);
        World.awaitSms();
        idle();
        assertEquals(string(R.string.send_succ), toast());
        reset(forget, World.readCode("13800001111"), "secret2");
        // The reset reply also comes back from another thread, so the test polls until the screen
        // finishes.
        await(forget::isFinishing);
        assertEquals(string(R.string.change_psw_succ), toast());
        assertEquals(string(R.string.psw_error), logInToast("13800001111", "secret1"));
        assertEquals(string(R.string.login_succ), logInToast("13800001111", "secret2"));
    }

    @Test
    public void resetRejectsLengthAndWrongCodes() {
        World.createAccount("ann@example.com", "secret1");
        World.createAccount("13800001111", "secret1");
        ForgetPswActivity forget = openForget();
        type(forget, R.id.mEtPhone, "ann@example.com");
        click(forget, R.id.mTvGetCode);
        String code = World.readCode("ann@example.com");
        // Five and nineteen characters are both refused, while the seven-character secret2 passes
        // in the other tests.
        reset(forget, code, "12345");
        assertEquals(string(R.string.psw_length), toast());
        reset(forget, code, "1234567890123456789");
        assertEquals(string(R.string.psw_length), toast());
        // Picks a code that surely differs from the issued one: 000001 if the issued code is
        // 000000, else 000000.
        reset(forget, code.equals("000000") ? "000001" : "000000", "secret2");
        assertEquals(string(R.string.code_error), toast());

        // Switches to the phone account without asking for a code, so any code is expected to be
        // refused.
        type(forget, R.id.mEtPhone, "13800001111");
        reset(forget, "000000", "secret2");
        // The refusal comes from another thread; await stops once the code_error toast shows while
        // the screen is still open, or after five seconds.
        await(() -> string(R.string.code_error).equals(toast()) && !forget.isFinishing());
        assertEquals(string(R.string.code_error), toast());
        assertFalse(forget.isFinishing());
        // After all refused attempts, the original password is expected to still work.
        assertEquals(string(R.string.login_succ), logInToast("ann@example.com", "secret1"));
    }

    @Test
    public void signedInUserChangesPassword() {
        ChangePswActivity screen = openChange("ann@example.com", "secret1");
        change(screen, "secret1", "secret2", "secret2");
        assertEquals(string(R.string.change_succ), toast());
        assertTrue(screen.isFinishing());
        assertEquals(string(R.string.login_succ), logInToast("ann@example.com", "secret2"));
    }

    @Test
    public void changeRejectsMismatchLengthAndWrongOldPassword() {
        ChangePswActivity screen = openChange("ann@example.com", "secret1");
        // Mismatched confirmation, short new password and wrong old password each keep the screen
        // open with their own toast.
        change(screen, "secret1", "secret2", "secret3");
        assertEquals(string(R.string.psw_different), toast());
        change(screen, "secret1", "12345", "12345");
        assertEquals(string(R.string.psw_length), toast());
        change(screen, "secret9", "secret2", "secret2");
        assertEquals(string(R.string.old_psw_error), toast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sessionEndedElsewhereSignsOut() {
        ChangePswActivity screen = openChange("ann@example.com", "secret1");
        // World changes the password itself, so the app's next request is expected to be rejected
        // with unused_token even though the typed old password matches.
        World.setPassword("ann@example.com", "other11");
        change(screen, "other11", "secret2", "secret2");
        assertEquals(string(R.string.unused_token), toast());
        assertFalse(BaseActivity.userInformation.getUserLoginStatus());
        // The token is expected to be cleared to an empty string and the user sent back to the
        // login screen.
        assertEquals("", BaseActivity.userInformation.getUserToken());
        assertEquals(LoginActivity.class.getName(), next(screen));
    }
}
