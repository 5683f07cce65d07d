/*
 * Checks that AutoMapActivity fetches a car's position from the server started by Backend. Each
 * test binds a key for a freshly registered, logged-in account and sets it as
 * DevRemoteOperViewModel.selectedDevInfo. It then opens the map and waits for the toast saying
 * whether the server had a last position for that key. The first test also drives the hand-off to
 * a navigation app, both with none installed and with one installed.
 */
package com.yy.autokey.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.yy.autokey.Backend;
import com.yy.autokey.R;
import com.yy.autokey.ui.remote.DevRemoteOperViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoMapActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new Backend per test resets ApiGen and starts a separate server, which tearDown stops.
        backend = new Backend();
        backend.register("13800000001", "pa", "Alice");
        backend.login("13800000001", "pa");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void mapAsksTheServerForTheCarsLastPosition() throws Exception {
        // selectedDevInfo is static and must be set before the activity is built, so that the map
        // asks about this key.
        DevRemoteOperViewModel.selectedDevInfo = backend.bindCurrentKey("C0:00:00:00:00:01", "A12345");
        AutoMapActivity map = Robolectric.setupActivity(AutoMapActivity.class);
        Backend.waitFor(() -> ShadowToast.showedToast(map.getString(R.string.str_remote_get_dev_gps_now_ok_update)));

        // The hand-off goes to a navigation app when one is installed, and says so when none is.
        map.findViewById(R.id.imgbtn_change_map_show).performClick();
        assertEquals(map.getString(R.string.str_remote_no_map_app), String.valueOf(ShadowToast.getTextOfLatestToast()));
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(map.getPackageManager()).installPackage(amap);
        map.findViewById(R.id.imgbtn_change_map_show).performClick();
        // Once the package is installed, the same click starts an activity aimed at that package,
        // with the car's latitude in its data string.
        Intent navi = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().contains("&dlat=22.5"));
    }

    @Test
    public void carWithoutPositionIsSaid() throws Exception {
        DevRemoteOperViewModel.selectedDevInfo = backend.bindCurrentKey("C0:00:00:00:00:02", "B67890");
        AutoMapActivity map = Robolectric.setupActivity(AutoMapActivity.class);
        // Key 02 is bound the same way, but here only the failure toast is expected.
        Backend.waitFor(() -> ShadowToast.showedToast(map.getString(R.string.str_remote_get_dev_gps_fail)));
    }
}
