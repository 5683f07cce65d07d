/*
 * Robolectric tests of the friends screen: the incoming-request list, the friend list, adding a
 * friend by account, setting a remark, and deleting. Each test registers two accounts, seeds
 * requests or shares through Backend, logs in as the first account, then opens FriendListActivity.
 * After each action the tests check both the screen's lists and the server through Backend.api().
 * They rely on API calls acting for whichever account logged in last, so the order of login calls
 * decides whose data a check sees.
 */
package com.yy.autokey.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.yy.autokey.Backend;
import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.AddFriendRequest;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.activity.FriendListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendTest {

    static final String ALICE = "13800000001";
    static final String BOB = "13800000002";
    private Backend backend;
    /**
     * Set by open(); list, row and the string lookups all read it.
     */
    private FriendListActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.register(ALICE, "pa", "Alice");
        backend.register(BOB, "pb", "Bob");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Bob asks Alice to be friends; Alice is logged in afterwards. */
    private void bobAsksAlice() throws Exception {
        backend.login(ALICE, "pa");
        // The request needs the first account's user id, which is read while that account is
        // logged in.
        String aliceId = com.yy.autokey.domain.LoginManager.getCurrentUserInfo().getId();
        backend.login(BOB, "pb");
        AddFriendRequest apply = new AddFriendRequest();
        apply.setFriendId(aliceId);
        // Sent as the second account, so it shows up as an incoming request for the first.
        Backend.api().applyFriend(apply).execute();
        // Logging in as the first account last makes the screen open as that account.
        backend.login(ALICE, "pa");
    }

    /** Opens the friends screen and waits until both lists are loaded. */
    private void open() throws Exception {
        screen = Robolectric.setupActivity(FriendListActivity.class);
        // open ends as soon as the friend list is known: either it has rows, or the empty-friends
        // toast was shown. The request list may still be loading, so tests wait on it separately.
        Backend.waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.str_friend_empty))
                || list(R.id.md_recyclerview_friend_list).getAdapter().getItemCount() > 0);
    }

    private RecyclerView list(int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private View row(int listId, int position) {
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Types into the shown input dialog and taps its positive button. */
    private static MaterialDialog input(String text) {
        MaterialDialog dialog = null;
        // Keeps the last MaterialDialog that is still showing, because shown dialogs that have
        // since been closed stay in the shadow's list.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MaterialDialog && shown.isShowing()) {
                dialog = (MaterialDialog) shown;
            }
        }
        // If no input dialog is showing, dialog is null and this throws.
        DialogInputExtKt.getInputField(dialog).setText(text);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private List<ApplyFriendInfo> friendsOnServer() throws Exception {
        // Returns the friend list of the account that logged in last.
        return Backend.api().getFriendInfoList().execute().body().getData();
    }

    @Test
    public void requestIsListedAndApprovedOnBothSides() throws Exception {
        bobAsksAlice();
        open();
        Backend.waitFor(() -> list(R.id.md_recyclerview_friend_request).getAdapter().getItemCount() == 1);
        // A request row shows the requester's name in its title field.
        assertEquals("Bob", ((TextView) row(R.id.md_recyclerview_friend_request, 0).findViewById(R.id.tvDialogTitle)).getText());
        assertEquals(0, list(R.id.md_recyclerview_friend_list).getAdapter().getItemCount());

        // Approving moves the request from the request list to the friend list; the server then
        // lists each account in the other's friend list.
        row(R.id.md_recyclerview_friend_request, 0).findViewById(R.id.iv_friend_request_approve).performClick();
        Backend.waitFor(() -> list(R.id.md_recyclerview_friend_list).getAdapter().getItemCount() == 1);
        assertEquals(0, list(R.id.md_recyclerview_friend_request).getAdapter().getItemCount());
        assertEquals("Bob", friendsOnServer().get(0).getFriendName());
        backend.login(BOB, "pb");
        assertEquals("Alice", friendsOnServer().get(0).getFriendName());
    }

    @Test
    public void rejectedRequestIsGone() throws Exception {
        bobAsksAlice();
        open();
        Backend.waitFor(() -> list(R.id.md_recyclerview_friend_request).getAdapter().getItemCount() == 1);
        // The delete icon on a request rejects it; neither a friendship nor a pending request is
        // left on the server.
        row(R.id.md_recyclerview_friend_request, 0).findViewById(R.id.iv_friend_request_del).performClick();
        Backend.waitFor(() -> list(R.id.md_recyclerview_friend_request).getAdapter().getItemCount() == 0);
        assertTrue(friendsOnServer().isEmpty());
        assertTrue(Backend.api().getMyRecvApplyFriendInfoList().execute().body().getData().isEmpty());
    }

    @Test
    public void addFriendByAccount() throws Exception {
        backend.login(ALICE, "pa");
        open();
        screen.findViewById(R.id.iv_add_friend).performClick();
        // Adding your own account is refused at once, without a server round trip, so no wait is
        // needed.
        input(ALICE);
        assertEquals(screen.getString(R.string.str_friend_cannot_add_self), toast());
        // An account number that no one registered is refused only after the server lookup, hence
        // the wait.
        input("13899999999");
        Backend.waitFor(() -> screen.getString(R.string.str_friend_info_empty).equals(toast()));
        input(BOB);
        Backend.waitFor(() -> screen.getString(R.string.str_friend_apply_ok).equals(toast()));

        // After a successful request, the add dialog is opened again for the repeat.
        screen.findViewById(R.id.iv_add_friend).performClick();
        input(BOB);
        // A second request to the same account is reported as already existing; the second account
        // still holds the first request.
        Backend.waitFor(() -> screen.getString(R.string.str_friend_apply_exist).equals(toast()));
        backend.login(BOB, "pb");
        assertEquals("Alice", Backend.api().getMyRecvApplyFriendInfoList().execute().body().getData().get(0).getFriendName());
    }

    @Test
    public void remarkAndDeleteAFriend() throws Exception {
        bobAsksAlice();
        String applyId = Backend.api().getMyRecvApplyFriendInfoList().execute().body().getData().get(0).getId();
        // The request is approved through the API before the screen opens, so the friend list
        // starts with one row.
        Backend.api().handleApplyFriend(applyId, "pass").execute();
        open();
        Backend.waitFor(() -> list(R.id.md_recyclerview_friend_list).getAdapter().getItemCount() == 1);

        row(R.id.md_recyclerview_friend_list, 0).findViewById(R.id.tv_oper_remark).performClick();
        MaterialDialog remark = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The text is 21 characters long; the positive button is disabled for it, so a remark of
        // that length cannot be sent.
        DialogInputExtKt.getInputField(remark).setText("123456789012345678901");
        assertFalse(DialogActionExtKt.getActionButton(remark, WhichButton.POSITIVE).isEnabled());
        // input replaces the over-long text in the same dialog and confirms it.
        input("Bobby");
        // A friend row shows the name followed by the remark in parentheses, and the server stores
        // the remark.
        Backend.waitFor(() -> "Bob(Bobby)".equals(((TextView) row(R.id.md_recyclerview_friend_list, 0)
                .findViewById(R.id.tvDialogTitle)).getText().toString()));
        assertEquals("Bobby", friendsOnServer().get(0).getRemarkName());

        // Deleting needs the confirmation's positive button; afterwards both the list and the
        // server are empty.
        row(R.id.md_recyclerview_friend_list, 0).findViewById(R.id.tv_msg_remind_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> list(R.id.md_recyclerview_friend_list).getAdapter().getItemCount() == 0);
        assertTrue(friendsOnServer().isEmpty());
    }

    @Test
    public void friendHoldingASuperShareIsNotDeleted() throws Exception {
        // A super share from the first account to the second makes them friends with no request,
        // as the next wait shows.
        backend.shareKey(ALICE, "pa", BOB, "pb", "C0:00:00:00:00:01", ShareDevRequest.share_type_super);
        backend.login(ALICE, "pa");
        open();
        Backend.waitFor(() -> list(R.id.md_recyclerview_friend_list).getAdapter().getItemCount() == 1);
        row(R.id.md_recyclerview_friend_list, 0).findViewById(R.id.tv_msg_remind_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting a friend who holds a super share is refused with a toast, and the friendship
        // stays on the server.
        Backend.waitFor(() -> screen.getString(R.string.str_del_friend_fail_superkey).equals(toast()));
        assertEquals(1, friendsOnServer().size());
    }
}
