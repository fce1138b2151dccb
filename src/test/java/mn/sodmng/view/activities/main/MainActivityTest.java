/*
 * Covers the main screen's login and logout, the password gate in front of the settings screen,
 * and sending settings to and fetching them back from the card server. After logout the token
 * preferences are expected to be empty. A rejected password or login is checked by confirming that
 * no next activity was started.
 */
package mn.sodmng.view.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import mn.sodmng.AppHarness;
import mn.sodmng.R;
import mn.sodmng.view.activities.login.LoginActivity;
import mn.sodmng.view.activities.settings.SettingsActivity;
import mn.sodmng.view.services.DbHelper;

public class MainActivityTest extends AppHarness {

    @Test
    public void logInShowsTheUserAndLogOutReturnsToTheLauncher() throws Exception {
        MainActivity main = login();
        assertEquals("ajiltan", text(main, R.id.username));

        click(main, "Гарах");
        assertTrue(next(main) instanceof LoginActivity);
        // Logging out must clear every entry in the preferences file named by MainActivity.TOKEN.
        assertTrue(app.getSharedPreferences(MainActivity.TOKEN, Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void aWrongPasswordDoesNotLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.loginUsername, "ajiltan");
        type(login, R.id.loginPassword, "0000");
        click(login, "Нэвтрэх");
        idleUntil(() -> "Нэвтрэхэд алдаа гарлаа".equals(ShadowToast.getTextOfLatestToast()));
        // The failed login shows its toast and starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void settingsOpenOnlyWithTheSecurePassword() throws Exception {
        MainActivity main = login();
        // A wrong password shows the error toast and starts nothing. In this test's setup, only
        // "12345" opens the settings screen.
        answerPassword(main, "999");
        idleUntil(() -> "Нууц үг буруу байна".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        answerPassword(main, "12345");
        assertTrue(next(main) instanceof SettingsActivity);
    }

    /**
     * Clicks the settings button on the main screen, then answers the password prompt that
     * follows.
     */
    private static void answerPassword(MainActivity main, String password) {
        click(main, "Тохиргоо");
        answer(password);
    }

    @Test
    public void settingsAreSentAndFetchedBackForThisImei() throws Exception {
        MainActivity main = login();
        // Settings are sent from a separately opened SettingsActivity, while the fetch below is
        // clicked on the main screen.
        SettingsActivity settings = open(SettingsActivity.class, null);
        click(settings, "Тохиргоо илгээх");
        idleUntil(() -> "Амжилттай илгээлээ".equals(ShadowToast.getTextOfLatestToast()));
        // The server now stores branch "00000043" under this device's IMEI.
        assertEquals("00000043", cardServer.terminal(IMEI).getBranchId());

        // The local values are changed to "1" and "5" first, so finding "00000043" and "30"
        // afterwards proves they came from the fetch.
        db.updateVariablesValueWhere(DbHelper.BRANCH_ID, "1");
        db.updateVariablesValueWhere(DbHelper.MINUT, "5");
        click(main, "Тохиргоо татах");
        idleUntil(() -> "Амжилттай дата ирлээ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("00000043", db.getVariablesValueWhere(DbHelper.BRANCH_ID));
        assertEquals("30", db.getVariablesValueWhere(DbHelper.MINUT));
    }
}
