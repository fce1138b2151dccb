/*
 * Prints the app's first screen as text. It logs the two server URLs, opens the launcher activity
 * with its launch intent, and walks the window's view tree.
 */
package mn.sodmng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric: starts the stand-in servers and points the settings at them
 * (AppHarness), opens the manifest's launcher activity through the real AppDelegate and prints
 * what its screen shows. Run it with the README's start command.
 */
public class Start extends AppHarness {

    @Test
    public void start() throws Exception {
        System.out.println("card server: http://127.0.0.1:" + cardServer.getPort() + cardServer.getBasePath()
                + "/, station controller: http://127.0.0.1:" + station.getPort() + station.getBasePath() + "/");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest rather than being named here, so whichever activity is
        // declared as launcher is the one shown.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button and EditText both extend TextView, so they must be tested first or they would
        // print as plain text; an EditText shows as <hint: text>.
        if (view instanceof Button) {
            System.out.println("[ " + ((Button) view).getText() + " ]");
        } else if (view instanceof EditText) {
            System.out.println("<" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + ">");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
