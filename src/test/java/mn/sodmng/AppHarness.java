/*
 * Base class for end-to-end Robolectric tests. Before each test it starts a CardServer and a
 * StationController, writes their addresses into the app's DbHelper settings, and sets up the
 * IMEI, permission and battery state; after each test both servers stop. Subclasses drive screens
 * through the helpers below. These type into fields, click buttons by their label, answer dialogs,
 * wait on the main looper for answers from other threads, and follow each started activity with
 * next.
 */
package mn.sodmng;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tormerix.services.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mn.sodmng.view.activities.login.LoginActivity;
import mn.sodmng.view.activities.main.MainActivity;
import mn.sodmng.view.services.DbHelper;

import standin.CardServer;
import standin.StandInData;
import standin.StationController;

/**
 * Starts the stand-in servers on free ports, points the app's settings at them and gives the
 * device an IMEI, the right to read it and a battery; then drives screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static final String IMEI = "356938035643809";
    protected Application app;
    protected DbHelper db;
    protected CardServer cardServer;
    protected StationController station;

    @Before
    public void startStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandInData data = StandInData.read("stubs/standin/data.json");
        cardServer = new CardServer(0, "/sc/rest", data);
        station = new StationController(0, "/sodservice", data);
        cardServer.start();
        station.start();
        db = new DbHelper(app);
        db.updateVariablesValueWhere(DbHelper.SERVER_ADDRESS, "127.0.0.1");
        db.updateVariablesValueWhere(DbHelper.SERVER_PORT, String.valueOf(cardServer.getPort()));
        db.updateVariablesValueWhere(DbHelper.PROJECT_NAME, "sc");
        db.updateVariablesValueWhere(DbHelper.API_PATH, "rest");
        db.updateVariablesValueWhere(DbHelper.LOCAL_ADDRESS, "127.0.0.1");
        db.updateVariablesValueWhere(DbHelper.LOCAL_PORT, String.valueOf(station.getPort()));
        db.updateVariablesValueWhere(DbHelper.LOCAL_PATH, "sodservice");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The broadcast is sticky, so a later registerReceiver call for battery changes gets this
        // intent at once; level 80 of scale 100 reads as 80 percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
    }

    @After
    public void stopStandIns() {
        cardServer.stop();
        station.stop();
    }

    /** Runs the main looper until done holds, as the app's answers arrive from other threads. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The limit is 10 seconds; fail throws, which ends the loop. The short sleep gives server
        // and network threads time to post their results before the next idle.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that from has started, waiting for it. */
    protected static Activity next(Activity from) throws Exception {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // peek waits without consuming; get then removes the intent, so a second next on the same
        // screen waits for a newer start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        // The class is loaded from the intent's component name and opened with that same intent,
        // so extras such as a Payer reach the new screen.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the button that shows text, as its android:onClick binds it. */
    protected static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any label that contains the text, ignoring case, so the loop
        // keeps only a Button whose label is exactly equal. A disabled match fails the test
        // instead of being clicked silently.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                assertTrue(text + " is off", view.isEnabled());
                view.performClick();
                return;
            }
        }
        fail("no button " + text);
    }

    /** The printer stand-in's last receipt, each line with its runs of spaces folded to one. */
    protected static List<String> receipt() {
        List<String> lines = new ArrayList<>();
        for (String line : ServiceManager.getInstence().getPrinter().getLastReceipt()) {
            // For example, "a   b " becomes "a b", the form the tests compare against; each call
            // reads the printer again.
            lines.add(line.replaceAll("\\s+", " ").trim());
        }
        return lines;
    }

    /** Reads a card on the card reader stand-in and answers the PIN dialog. */
    protected static void swipe(Activity screen, String card, String pin) throws Exception {
        click(screen, "Унших");
        ServiceManager.getInstence().getPboc().swipeCard(card);
        // answer runs after the swipe, so it picks up the PIN dialog that the read opened as the
        // latest dialog.
        answer(pin);
    }

    /** Types text into the latest dialog's field and presses its positive button. */
    protected static void answer(String text) {
        // The dialog's custom view must itself be an EditText, or the cast fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Logs in from the launcher as the stand-in's staff user. */
    protected MainActivity login() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.loginUsername, "ajiltan");
        type(login, R.id.loginPassword, "1234");
        click(login, "Нэвтрэх");
        // The cast fails the test if login opens anything other than MainActivity. next also times
        // out if no screen starts, as after a rejected login.
        return (MainActivity) next(login);
    }
}
