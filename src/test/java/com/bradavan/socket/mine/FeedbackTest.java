/*
 * Checks the feedback form. `sendsFeedback` reaches it from the Mine tab and expects the simulated
 * cloud to store exactly one record. `feedbackChecks` starts the screen directly and walks its
 * refusals in order: blank content, then a blank contact, then a session ended elsewhere.
 */
package com.bradavan.socket.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.lib.base.BaseActivity;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.FeedbackActivity;
import com.bradavan.socket.activity.LoginActivity;

import org.junit.Test;

public class FeedbackTest extends AppTest {

    @Test
    public void sendsFeedback() {
        Activity main = signIn("15550001111", "secret1");
        MineTabTest.mine(main).findViewById(R.id.mTvFeedBack).performClick();
        idle();
        Activity feedback = follow(main);
        // The spaces around the content are trimmed before it is sent, as the stored record below
        // shows.
        type(feedback, R.id.mEtContent, " The timer stops early ");
        type(feedback, R.id.mEtPhone, "ann@example.com");
        click(feedback, R.id.mTvRight);
        await(feedback::isFinishing);
        assertEquals(string(R.string.commit_succ), toast());
        assertEquals(1, World.feedback().size());
        // The stored record holds the user id, the trimmed content, "1" and the contact, in that
        // order.
        assertArrayEquals(new String[]{BaseActivity.userInformation.getUserUid(), "The timer stops early", "1", "ann@example.com"},
                World.feedback().get(0));
    }

    @Test
    public void feedbackChecks() {
        signIn("15550001111", "secret1");
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Content of spaces only counts as empty.
        type(feedback, R.id.mEtContent, "  ");
        type(feedback, R.id.mEtPhone, "ann@example.com");
        click(feedback, R.id.mTvRight);
        assertEquals(string(R.string.write_proble), toast());
        type(feedback, R.id.mEtContent, "The timer stops early");
        type(feedback, R.id.mEtPhone, " ");
        click(feedback, R.id.mTvRight);
        assertEquals(string(R.string.input_your_connect), toast());
        // A session ended elsewhere: the toast and the login screen; nothing is kept.
        World.setPassword("15550001111", "changed1");
        // The contact is valid again, so only the session can refuse this send.
        type(feedback, R.id.mEtPhone, "ann@example.com");
        click(feedback, R.id.mTvRight);
        idle();
        assertEquals(string(R.string.unused_token), toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // The form stays open behind the login screen, and the cloud keeps nothing.
        assertFalse(feedback.isFinishing());
        assertTrue(World.feedback().isEmpty());
    }
}
