/*
 * Tests sharing a device with other accounts, using the share screen reached through the device's
 * More screen, against the simulated cloud. openShare signs in, creates FRIEND, adds one device of
 * the given type and walks from main to the device home, then More, then share. It also stores the
 * device's MAC for later World calls. The share screen answers on its own schedule, so the tests
 * use await on a text, a row count or a toast. Members are added by phone number and refused when
 * no account has that number. They are removed one at a time or two in quick succession.
 */
package com.bradavan.socket.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradavan.dtcloud.sim.Store;
import com.bradavan.dtcloud.sim.World;
import com.bradavan.socket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShareTest extends DevicesBase {

    private static final String OTHER = "15550004444";
    /**
     * MAC of the device that openShare added; it is set once per test.
     */
    private String mac;

    /** Signs in with a device of that type and opens its share screen through its More screen. */
    private Activity openShare(int type, String name) {
        Activity main = signIn(ME, PSW);
        World.createAccount(FRIEND, PSW);
        mac = World.addDevice(ME, type, name);
        pull(main);
        tap(device(main, name), R.id.mRlDeviceItme);
        Activity home = follow(main);
        click(home, R.id.mTvRight);
        Activity more = follow(home);
        click(more, R.id.mRlShare);
        final Activity share = follow(more);
        // The share screen is ready once its manager field shows ME, the signed-in owner.
        await(() -> text(share, R.id.mTvManager).equals(ME));
        return share;
    }

    private static void awaitToast(int id) {
        // The assertEquals after the wait makes the test fail with both texts if the toast is not
        // the expected one.
        await(() -> string(id).equals(toast()));
        assertEquals(string(id), toast());
    }

    private static View member(Activity share, String name) {
        return row(share, R.id.mRvShare, R.id.mTvPhone, name);
    }

    private static void removeMember(Activity share, String name) {
        tap(member(share, name), R.id.mTvCancelShare);
        // Cancel-share asks for confirmation in a dialog titled cancel_share before anything is
        // removed.
        assertEquals(string(R.string.cancel_share),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.mTvTitle));
        confirm(R.id.mTvConfirm);
        awaitToast(R.string.delete_succ);
    }

    /** Confirms removing the first two members, the second before the first removal is answered. */
    private static void removeTwoAtOnce(Activity share) throws Exception {
        RecyclerView list = (RecyclerView) share.findViewById(R.id.mRvShare);
        // Both row views are taken before any removal, so the second click lands on the second
        // member's row even after the list has changed.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        first.findViewById(R.id.mTvCancelShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        String name = text(first, R.id.mTvPhone);
        // Polls the cloud's store rather than the screen: up to 500 checks 10 ms apart, about 5 s,
        // until the first member has no devices left, then waits a further 100 ms.
        for (int i = 0; i < 500 && !Store.devices(Store.account(name)).isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        second.findViewById(R.id.mTvCancelShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        // Both removals must end with an empty list and a success toast.
        await(() -> rows(share, R.id.mRvShare) == 0);
        assertEquals(string(R.string.delete_succ), toast());
        assertEquals(0, rows(share, R.id.mRvShare));
    }

    @Test
    public void shareAPlugWithAnAccount() {
        Activity share = openShare(2335, "Desk plug");
        // A new share screen has no members, and with no phone typed the share button is disabled.
        assertEquals(0, rows(share, R.id.mRvShare));
        assertFalse(share.findViewById(R.id.mBtShare).isEnabled());

        type(share, R.id.mEtPhone, FRIEND);
        click(share, R.id.mBtShare);
        awaitToast(R.string.share_succ);
        await(() -> rows(share, R.id.mRvShare) == 1);
        // Each member row offers a cancel-share control.
        assertTrue(visible(member(share, FRIEND).findViewById(R.id.mTvCancelShare)));
    }

    @Test
    public void unknownPhoneIsRefusedAndAMemberCanBeRemoved() throws Exception {
        Activity share = openShare(2342, "Lamp");
        type(share, R.id.mEtPhone, "15559999999");
        click(share, R.id.mBtShare);
        // A number with no account is refused with user_error and adds no row.
        awaitToast(R.string.user_error);
        assertEquals(0, rows(share, R.id.mRvShare));

        type(share, R.id.mEtPhone, FRIEND);
        click(share, R.id.mBtShare);
        await(() -> rows(share, R.id.mRvShare) == 1);
        removeMember(share, FRIEND);
        assertEquals(0, rows(share, R.id.mRvShare));
        // Removing a member also takes the device out of that account's list in the store.
        assertTrue(Store.devices(Store.account(FRIEND)).isEmpty());

        // A second account lets two members exist at once for removeTwoAtOnce.
        World.createAccount(OTHER, PSW);
        type(share, R.id.mEtPhone, FRIEND);
        click(share, R.id.mBtShare);
        await(() -> rows(share, R.id.mRvShare) == 1);
        type(share, R.id.mEtPhone, OTHER);
        click(share, R.id.mBtShare);
        await(() -> rows(share, R.id.mRvShare) == 2);
        removeTwoAtOnce(share);
        assertTrue(Store.devices(Store.account(OTHER)).isEmpty());
    }

    @Test
    public void shareASwitchThroughAddMember() throws Exception {
        Activity share = openShare(2370, "Wall switch");
        // For the switch, the tip shows while there are no members, and members are added on a
        // separate screen.
        assertTrue(visible(share.findViewById(R.id.mTvTip)));

        click(share, R.id.mTvAddMember);
        Activity add = follow(share);
        click(add, R.id.mBtShare);
        // An empty phone is refused with input_phone.
        assertEquals(string(R.string.input_phone), toast());
        type(add, R.id.mEtPhone, FRIEND);
        click(add, R.id.mBtShare);
        awaitToast(R.string.share_succ);
        assertTrue(add.isFinishing());

        // The add screen covered share; pausing and resuming share makes it show the new member.
        returnTo(share);
        await(() -> rows(share, R.id.mRvShare) == 1);
        assertFalse(visible(share.findViewById(R.id.mTvTip)));
        removeMember(share, FRIEND);
        assertEquals(0, rows(share, R.id.mRvShare));
        assertTrue(visible(share.findViewById(R.id.mTvTip)));

        World.createAccount(OTHER, PSW);
        // Shares made directly in the cloud show up once the screen is resumed.
        World.share(mac, FRIEND);
        World.share(mac, OTHER);
        returnTo(share);
        await(() -> rows(share, R.id.mRvShare) == 2);
        removeTwoAtOnce(share);
        assertTrue(visible(share.findViewById(R.id.mTvTip)));
    }
}
