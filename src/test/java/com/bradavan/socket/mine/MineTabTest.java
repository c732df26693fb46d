package com.bradavan.socket.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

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

public class MineTabTest extends AppTest {

    /** The Mine tab's page inside the main screen. */
    static View mine(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileFromTheCloud() {
        Activity main = signIn("15550001111", "secret1");
        main.findViewById(R.id.mTvMine).performClick();
        idle();
        View page = mine(main);
        assertEquals("15550001111", text(page, R.id.mTvName));
        assertEquals("15550001111", text(page, R.id.mTvAccount));
        assertEquals(string(R.string.app_name) + "1.0", text(page, R.id.mTvVersion));
    }
}
