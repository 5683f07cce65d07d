/*
 * Drives the skin screens end to end under Robolectric, against the local Backend. setUp signs a
 * user in, binds a key so Home shows the skins item, starts MainActivity, and then opens
 * SkinManagerActivity from the intent that Home fires. The helpers build on one another: item()
 * lays out the list so that rows exist, openDetail() clicks a row and waits for the detail screen,
 * and changeNow() applies that skin and waits to return to the list. The tests check the list and
 * detail contents, the skinnable views in Main, applying and restoring skins, and a failed
 * download.
 */
package com.yy.autokey.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.Backend;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.AppManager;
import com.yy.autokey.skin.support.SwitchCompat.widget.SkinCompatSwitchCompat;
import com.yy.autokey.skin.support.SwitchCompat.widget.SkinMaterialBottomNavigationView2;
import com.yy.autokey.ui.activity.SkinManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {

    // Grid positions: free title, default, orange (free), hot title, retro (hot, free to use), rabbit (hot, paid).
    static final int DEFAULT = 1, ORANGE = 2, RETRO = 4, RABBIT = 5;
    private Backend backend;
    private ActivityController<MainActivity> main;
    private SkinManagerActivity skins;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.register("13800000001", "pa", "Alice");
        backend.login("13800000001", "pa");
        // Home, where the skins item is, shows the current key.
        Backend.allowBle();
        // Home only shows the skins item with a current key, so this binding must come before
        // MainActivity starts.
        backend.bindCurrentKey("C0:00:00:00:00:01", "A12345");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // openSkins clicks this view at once, so setup holds here until Home has inflated it.
        Backend.waitFor(() -> main.get().findViewById(R.id.item_skin_manager) != null);
        openSkins();
    }

    @After
    public void tearDown() {
        // MainActivity goes through pause, stop and destroy in the order ActivityController
        // expects; the backend is stopped after the screen.
        main.pause().stop().destroy();
        backend.stop();
    }

    /** Opens the skins screen from Home, as the user does, and waits for the list. */
    private void openSkins() throws Exception {
        main.get().findViewById(R.id.item_skin_manager).performClick();
        // Robolectric only records a started activity, so the intent is popped from the shadow
        // queue, checked, and then used to build SkinManagerActivity by hand with the same extras.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SkinManagerActivity.class.getName(), intent.getComponent().getClassName());
        skins = Robolectric.buildActivity(SkinManagerActivity.class, intent).setup().get();
        // Six entries is the full list of two titles and four skins; fewer means the skin data has
        // not arrived yet.
        Backend.waitFor(() -> list() != null && list().getAdapter().getItemCount() == 6);
    }

    private RecyclerView list() {
        return skins.findViewById(R.id.md_recyclerview_skin_list);
    }

    private View item(int position) {
        RecyclerView list = list();
        // RecyclerView binds no rows until it is measured and laid out. A 1080 by 20000 exact size
        // fits all six rows, so findViewHolderForAdapterPosition finds any position. Doing it on
        // every call picks up rows rebound after a state change.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int destination() {
        return Navigation.findNavController(skins, R.id.nav_host_fragment_activity_skin_manager).getCurrentDestination().getId();
    }

    private void openDetail(int position) throws Exception {
        item(position).performClick();
        // The detail fragment's views appear after the navigation, so both the destination and the
        // button are awaited.
        Backend.waitFor(() -> destination() == R.id.navigation_skin_detail && skins.findViewById(R.id.btnChangeNow) != null);
    }

    private void changeNow(int position) throws Exception {
        openDetail(position);
        skins.findViewById(R.id.btnChangeNow).performClick();
        // getTextOfLatestToast may be null before any toast; String.valueOf turns that into the
        // string "null", so equals fails instead of throwing and the wait keeps polling.
        Backend.waitFor(() -> skins.getString(R.string.str_skin_change_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After a successful change the screen returns to the list and reloads it, so the next
        // item() call sees the new in-use marks.
        Backend.waitFor(() -> destination() == R.id.navigation_skin_manager && list() != null && list().getAdapter().getItemCount() == 6);
    }

    @Test
    public void listShowsTitlesDefaultFreeAndPaidSkins() throws Exception {
        assertEquals(skins.getString(R.string.str_skin_free), text(item(0), R.id.tv_title));
        assertEquals(skins.getString(R.string.str_skin_default_1), text(item(DEFAULT), R.id.tv_title));
        // No skin has been chosen yet, so the default row carries the in-use mark and the others
        // hide it with INVISIBLE.
        assertEquals(View.VISIBLE, item(DEFAULT).findViewById(R.id.tv_state_used).getVisibility());
        assertEquals("Vital orange", text(item(ORANGE), R.id.tv_title));
        assertEquals(View.INVISIBLE, item(ORANGE).findViewById(R.id.tv_state_used).getVisibility());
        assertEquals(skins.getString(R.string.str_skin_hot_pay), text(item(3), R.id.tv_title));
        // Retro is free to use but still shows its price.
        assertEquals("¥6.6", text(item(RETRO), R.id.tv_price));
        assertEquals("Rabbit year", text(item(RABBIT), R.id.tv_title));
        assertEquals("¥3.36", text(item(RABBIT), R.id.tv_price));
        // The cover loads asynchronously, so it is awaited rather than asserted.
        Backend.waitFor(() -> ((ImageView) item(ORANGE).findViewById(R.id.iv_cover)).getDrawable() != null);

        // A paid skin that is not free to use is not supported yet.
        item(RABBIT).performClick();
        // Runs the posted click work so the toast exists; the destination must stay on the list.
        ShadowLooper.idleMainLooper();
        assertEquals(skins.getString(R.string.str_skin_not_suport_pay_temp), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navigation_skin_manager, destination());
    }

    @Test
    public void detailShowsTheSkin() throws Exception {
        openDetail(RETRO);
        assertEquals("Retro classic", text(skins.getWindow().getDecorView(), R.id.tv_skin_detail_title));
        assertEquals("Light luxury in cool black", text(skins.getWindow().getDecorView(), R.id.tv_skin_detail_brief_info));
        assertEquals(View.VISIBLE, skins.findViewById(R.id.btnChangeNow).getVisibility());
        // Retro is free to use, so only Change now is shown and both pay buttons stay hidden.
        assertEquals(View.INVISIBLE, skins.findViewById(R.id.btnNeedPay).getVisibility());
        assertEquals(View.INVISIBLE, skins.findViewById(R.id.btnAlreadyPayNotUsed).getVisibility());
        Backend.waitFor(() -> ((ImageView) skins.findViewById(R.id.img_skin_detail)).getDrawable() != null
                && ((ImageView) skins.findViewById(R.id.img_skin_bg)).getDrawable() != null);

    }

    @Test
    public void appViewsTakeSkins() {
        // Skin changes reach these views only through the skin-aware subclasses, so the layout
        // must inflate those types.
        assertTrue(main.get().findViewById(R.id.nav_view) instanceof SkinMaterialBottomNavigationView2);
        assertTrue(main.get().findViewById(R.id.switch_wash) instanceof SkinCompatSwitchCompat);
    }

    @Test
    public void freeSkinIsDownloadedAppliedAndKept() throws Exception {
        changeNow(ORANGE);
        assertEquals("orange", AppManager.getCurrentSkinInfo().getId());
        // The downloaded file is stored under the skin's file name, and its 4096 bytes show that
        // the whole body was saved.
        assertEquals(4096, new File(AppManager.getSkinFileSavePath("orange-skin")).length());
        assertEquals(View.VISIBLE, item(ORANGE).findViewById(R.id.tv_state_used).getVisibility());
        assertEquals(View.INVISIBLE, item(DEFAULT).findViewById(R.id.tv_state_used).getVisibility());

        // Next time the skin shows as in use.
        skins.finish();
        openSkins();
        openDetail(ORANGE);
        assertEquals(skins.getString(R.string.str_skin_using), ((Button) skins.findViewById(R.id.btnChangeNow)).getText().toString());
    }

    @Test
    public void defaultSkinComesBack() throws Exception {
        changeNow(ORANGE);
        changeNow(DEFAULT);
        // Switching back from orange resets the current skin to SkinViewModel's default id, and
        // the in-use mark moves back.
        assertEquals(SkinViewModel.default_skin_id, AppManager.getCurrentSkinInfo().getId());
        assertEquals(View.VISIBLE, item(DEFAULT).findViewById(R.id.tv_state_used).getVisibility());
        assertEquals(View.INVISIBLE, item(ORANGE).findViewById(R.id.tv_state_used).getVisibility());
    }

    @Test
    public void failedDownloadIsSaidAndChangesNothing() throws Exception {
        // With the file gone from the server, the download fails, and the toast carries the code
        // -1 in the failure message.
        backend.server.removeFile("orange-skin");
        openDetail(ORANGE);
        skins.findViewById(R.id.btnChangeNow).performClick();
        Backend.waitFor(() -> skins.getString(R.string.skin_file_download_fail2, "-1").equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No skin was applied before, so the current skin info is still null, no file is left
        // behind, and the screen stays on the detail.
        assertNull(AppManager.getCurrentSkinInfo());
        assertFalse(new File(AppManager.getSkinFileSavePath("orange-skin")).exists());
        assertEquals(R.id.navigation_skin_detail, destination());
    }
}
