/*
 * Checks under plain Robolectric that the application object is an AppDelegate and that a launched
 * LoginActivity ends up with posService and auth set.
 */
package mn.sodmng.view.activities.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mn.sodmng.shared.AppDelegate;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launcherStartsWithTheAppGraph() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppDelegate);
        // setup() drives the activity through create, start and resume, so the fields must be
        // filled by then.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.posService);
        assertNotNull(activity.auth);
    }
}
