/*
 * Tests registration started from the login screen's register link. RegisterStepActivity takes the
 * account and country; a phone number is expected to trigger an SMS code before RegisterActivity
 * opens, while an email skips the code row. A successful registration is expected to finish both
 * screens and fill the login screen's fields, so a single tap logs in. Further tests cover a
 * malformed account, an existing account, a wrong code, the 60 s wait before a code can be asked
 * for again, and leaving before a resent code arrives.
 */
package com.bradavan.socket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.LoginActivity;
import com.bradavan.socket.activity.RegisterActivity;
import com.bradavan.socket.activity.RegisterStepActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RegisterTest extends AccountTest {

    /**
     * Every call opens a new step screen from the same login screen.
     */
    private RegisterStepActivity openStep(LoginActivity login) {
        click(login, R.id.mTvRegister);
        return (RegisterStepActivity) follow(login);
    }

    @Test
    public void phoneRegistersWithSmsCodeOfPickedCountryAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        RegisterStepActivity step = openStep(login);
        // Picking China is expected to show both its name and its +86 prefix.
        pickCountry(step, "China");
        assertEquals("China", text(step, R.id.mTvCountry));
        assertEquals("+86", text(step, R.id.mTvCountryNumber));
        type(step, R.id.mEtPhone, "13800001111");
        // The SMS is sent on a worker thread; awaitSms and idle let its toast show before follow
        // opens the next screen.
        click(step, R.id.mBtNext);
        World.awaitSms();
        idle();
        assertEquals(string(R.string.send_succ), toast());
        RegisterActivity register = (RegisterActivity) follow(step);
        assertEquals("13800001111", text(register, R.id.mTvAccount));
        // The code was just sent, so the get-code button is expected to be disabled when the
        // screen opens.
        assertFalse(register.findViewById(R.id.mTvGetCode).isEnabled());
        type(register, R.id.mEtCode, World.readCode("13800001111"));
        type(register, R.id.mEtPassword, "secret1");
        click(register, R.id.mBtRegister);
        // The register reply arrives on another thread, so the test polls until the screen
        // finishes.
        await(register::isFinishing);
        assertEquals(string(R.string.register_succ), toast());
        // Besides the register screen, the step screen is expected to finish too, and the login
        // fields to hold the new account and password.
        assertTrue(step.isFinishing());
        assertEquals("13800001111", text(login, R.id.mEtPhone));
        assertEquals("secret1", text(login, R.id.mEtPassword));
        click(login, R.id.mBtLogin);
        assertEquals(string(R.string.login_succ), toast());
    }

    @Test
    public void emailNeedsNoCodeAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        RegisterStepActivity step = openStep(login);
        // The spaces around the address are typed on purpose; the login that follows succeeds only
        // if the app trims them.
        type(step, R.id.mEtPhone, " ann@example.com ");
        click(step, R.id.mBtNext);
        RegisterActivity register = (RegisterActivity) follow(step);
        // For an email account the code row is expected to be hidden and the email tip shown
        // instead.
        assertFalse(visible(register.findViewById(R.id.mRlCode)));
        assertEquals(string(R.string.email_tip), text(register, R.id.mTvAccountTip));
        type(register, R.id.mEtPassword, "secret1");
        click(register, R.id.mBtRegister);
        await(register::isFinishing);
        assertEquals(string(R.string.register_succ), toast());
        click(login, R.id.mBtLogin);
        assertEquals(string(R.string.login_succ), toast());
    }

    @Test
    public void badAccountWrongCodeExistingAccountAndResend() {
        World.createAccount("ann@example.com", "secret1");
        LoginActivity login = start(LoginActivity.class);
        RegisterStepActivity step = openStep(login);
        // Neither a phone number nor an email address, so phone_error is expected and the step
        // screen stays.
        type(step, R.id.mEtPhone, "ann");
        click(step, R.id.mBtNext);
        assertEquals(string(R.string.phone_error), toast());

        type(step, R.id.mEtPhone, "ann@example.com");
        click(step, R.id.mBtNext);
        RegisterActivity byMail = (RegisterActivity) follow(step);
        type(byMail, R.id.mEtPassword, "secret2");
        click(byMail, R.id.mBtRegister);
        // The account exists already, so the reply is user_exist and the register screen stays
        // open.
        await(() -> string(R.string.user_exist).equals(toast()));
        assertEquals(string(R.string.user_exist), toast());
        assertFalse(byMail.isFinishing());

        step = openStep(login);
        type(step, R.id.mEtPhone, "13800001111");
        click(step, R.id.mBtNext);
        World.awaitSms();
        idle();
        RegisterActivity byPhone = (RegisterActivity) follow(step);
        String first = World.readCode("13800001111");
        // Uses a code that differs from the one issued, as in PasswordTest.
        type(byPhone, R.id.mEtCode, first.equals("000000") ? "000001" : "000000");
        type(byPhone, R.id.mEtPassword, "secret1");
        click(byPhone, R.id.mBtRegister);
        await(() -> string(R.string.code_error).equals(toast()));
        assertEquals(string(R.string.code_error), toast());

        // The code can be asked for again once the 60 s countdown has run out.
        idleFor(58000);
        assertFalse(byPhone.findViewById(R.id.mTvGetCode).isEnabled());
        idleFor(2000);
        assertTrue(byPhone.findViewById(R.id.mTvGetCode).isEnabled());
        assertEquals(string(R.string.get_code), text(byPhone, R.id.mTvGetCode));
        click(byPhone, R.id.mTvGetCode);
        World.awaitSms();
        idle();
        assertFalse(byPhone.findViewById(R.id.mTvGetCode).isEnabled());
        // The resent code is read fresh, since World issues a new one for the same number.
        type(byPhone, R.id.mEtCode, World.readCode("13800001111"));
        click(byPhone, R.id.mBtRegister);
        await(byPhone::isFinishing);
        assertEquals(string(R.string.register_succ), toast());
    }

    @Test
    public void leavingBeforeTheResentCodeArrives() {
        // Puts in the extras the step screen would pass, so the register screen opens without
        // going through it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("account_type", false).putExtra("account", "13800001111")
                .putExtra("country_number", "+1").putExtra("country_name", "United States of America");
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        // Lets the countdown run out so the get-code button is enabled.
        idleFor(60000);
        register.get().findViewById(R.id.mTvGetCode).performClick();
        World.awaitSms();
        // Destroyed after the SMS is sent but before idle runs the reply, which is still expected
        // to show the success toast.
        register.pause().stop().destroy();
        idle();
        assertEquals(string(R.string.send_succ), toast());
    }
}
