/*
 * Checks the Mine tab of the main screen: the profile shown after sign-in, the saved name when the
 * cloud refuses the session, a profile answer that arrives after the page's view is gone, and the
 * screen each entry starts. `page()` finds the tab's fragment in the support fragment manager and
 * returns its view. `tap()` clicks a view and returns the intent Robolectric logged as started, so
 * each entry test reads intents in click order.
 */
package com.bradavan.socket.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.AppTest;
import com.bradavan.socket.R;
import com.bradavan.socket.activity.AboutActivity;
import com.bradavan.socket.activity.EchoActivity;
import com.bradavan.socket.activity.FeedbackActivity;
import com.bradavan.socket.activity.HelpActivity;
import com.bradavan.socket.activity.LanguageActivity;
import com.bradavan.socket.activity.MainActivity;
import com.bradavan.socket.activity.UserInfoActivity;
import com.bradavan.socket.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MineTabTest extends AppTest {

    /** The page of the main screen's tab that the given fragment class shows. */
    static View page(Activity main, Class<? extends Fragment> cls) {
        // Returns the first fragment of that class; none found ends the test with an
        // `AssertionError`.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static View mine(Activity main) {
        return page(main, com.bradavan.socket.fragment.MineFragment.class);
    }

    /** Taps a view of a tab page and returns the screen it asked for. */
    static Intent tap(Activity main, View root, int id) {
        root.findViewById(id).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void showsTheProfileFromTheCloud() {
        Activity main = signIn("15550001111", "secret1");
        click(main, R.id.mTvMine);
        View mine = mine(main);
        assertEquals("15550001111", text(mine, R.id.mTvName));
        assertEquals("15550001111", text(mine, R.id.mTvAccount));
        assertEquals(string(R.string.app_name) + "1.0", text(mine, R.id.mTvVersion));
        View avatar = mine.findViewById(R.id.mCiPhoto);
        Rect shown = new Rect();
        avatar.getGlobalVisibleRect(shown);
        // The avatar's whole height is on screen, not clipped.
        assertEquals(avatar.getHeight(), shown.height());
    }

    @Test
    public void showsTheSavedNameWhenTheCloudFails() {
        signIn("15550001111", "secret1");
        // The new password ends the saved session, so the profile request of the new main screen
        // is refused.
        World.setPassword("15550001111", "changed1");
        Activity main = start(MainActivity.class);
        assertEquals(string(R.string.unused_token), toast());
        assertEquals("15550001111", text(mine(main), R.id.mTvName));
    }

    /** A new Mine page whose view is gone before the cloud answers its profile request. */
    private static void pageGoneBeforeTheAnswer(Activity main) {
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        MineFragment page = new MineFragment();
        // `commitNow` applies each step at once: the page is added and its view created, then
        // detach destroys the view before `idle()` lets the answer arrive.
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        fragments.beginTransaction().detach(page).commitNow();
        idle();
    }

    @Test
    public void profileArrivingAfterThePageIsGone() {
        Activity main = signIn("15550001111", "secret1");
        // Once with the cloud answering normally and once with it refusing; neither late answer
        // may crash, and the refusal still shows its toast.
        pageGoneBeforeTheAnswer(main);
        World.setPassword("15550001111", "changed1");
        pageGoneBeforeTheAnswer(main);
        assertEquals(string(R.string.unused_token), toast());
    }

    @Test
    public void entriesOpenTheirScreens() {
        Activity main = signIn("15550001111", "secret1");
        View mine = mine(main);
        assertEquals(EchoActivity.class.getName(), tap(main, mine, R.id.mTvEcho).getComponent().getClassName());
        Intent language = tap(main, mine, R.id.mTvLanguage);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // The language screen opened from here gets the extra "status" set to 1.
        assertEquals(1, language.getIntExtra("status", 0));
        // The avatar and the edit row both lead to the user info screen.
        assertEquals(UserInfoActivity.class.getName(), tap(main, mine, R.id.mCiPhoto).getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), tap(main, mine, R.id.mRlEdit).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), tap(main, mine, R.id.mTvHelp).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tap(main, mine, R.id.mTvFeedBack).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(main, mine, R.id.mTvAbout).getComponent().getClassName());
    }
}
