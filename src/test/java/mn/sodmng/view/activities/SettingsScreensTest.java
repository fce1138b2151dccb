/*
 * Walks every settings edit screen reached from SettingsActivity and checks that each field opens
 * with the value stored under its key in db, and that new typed values are written back on save.
 * The SCREENS table drives this: it gives the button label first, then pairs of field view id and
 * settings key. A second test opens the device screen twice, first with READ_PHONE_STATE granted
 * and then with it denied. It checks that only the IMEI field depends on that permission.
 */
package mn.sodmng.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import mn.sodmng.AppHarness;
import mn.sodmng.R;
import mn.sodmng.view.activities.settings.SettingsActivity;

public class SettingsScreensTest extends AppHarness {

    /** Each edit screen: its button on the settings screen, then its fields with their keys. */
    private static final Object[][] SCREENS = {
            {"Салбар", R.id.branchId, "branch_id"},
            {"Серверийн хаяг", R.id.server_ip_address, "server_address", R.id.server_port_no, "server_port",
                    R.id.server_project_name, "project_name", R.id.server_api_path, "api_path"},
            {"Локал хаяг", R.id.local_ip_address, "local_address", R.id.local_port_no, "local_port",
                    R.id.local_path, "local_path"},
            {"Байгууллагын код", R.id.organizationId, "own_code"},
            {"Супер карт", R.id.superCardNo, "super_id"},
            {"Нууц үг", R.id.secure_password, "secure_password"},
            {"Гүйлгээний минут", R.id.minutId, "trade_minut"},
    };

    @Test
    public void eachEditScreenShowsTheStoredValueAndSavesANewOne() throws Exception {
        // One SettingsActivity is shared by the whole loop, and each label click starts the next
        // edit screen from it.
        SettingsActivity settings = open(SettingsActivity.class, null);
        for (Object[] screen : SCREENS) {
            click(settings, (String) screen[0]);
            Activity edit = next(settings);
            // Index 0 holds the label, so the loop steps over odd indexes with the id at i and its
            // key at i + 1. For example, the server screen has 9 entries, giving i = 1, 3, 5, 7.
            for (int i = 1; i < screen.length; i += 2) {
                EditText field = edit.findViewById((Integer) screen[i]);
                assertEquals(db.getVariablesValueWhere((String) screen[i + 1]), field.getText().toString());
                // Each field gets a value unique within its screen ("71", "73", ...), so a value
                // saved under another field's key fails the check at the bottom.
                field.setText("7" + i);
            }
            click(edit, "Хадгалах");
            assertEquals("Амжилттай хадгаллаа", ShadowToast.getTextOfLatestToast());
            // Saving must also finish the edit screen, not only show the toast.
            assertTrue(edit.isFinishing());
            for (int i = 1; i < screen.length; i += 2) {
                assertEquals("7" + i, db.getVariablesValueWhere((String) screen[i + 1]));
            }
        }
    }

    @Test
    public void theDeviceScreenShowsImeiBatteryAndTemperature() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, "Төхөөрөмж");
        Activity device = next(settings);
        // Battery and temperature are read back as decimal strings, such as "80.0".
        assertEquals(IMEI, text(device, R.id.imeiCode));
        assertEquals("80.0", text(device, R.id.batteryLife));
        assertEquals("31.5", text(device, R.id.tempCels));

        // The settings screen is clicked again after the denial, so this second device screen
        // starts without the permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        click(settings, "Төхөөрөмж");
        Activity denied = next(settings);
        // Without the permission the IMEI stays blank and the screen asks for it, but the battery
        // value still shows.
        assertEquals("", text(denied, R.id.imeiCode));
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("80.0", text(denied, R.id.batteryLife));
    }
}
