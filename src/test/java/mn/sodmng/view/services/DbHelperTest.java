/*
 * Tests DbHelper directly on the Robolectric application. A printed-receipt record counts only
 * when its month and day are today's. Inserting a dispenser list replaces the whole stored list
 * instead of adding to it.
 */
package mn.sodmng.view.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.format.DateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mn.sodmng.model.Dispenser;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own DbHelper.
     */
    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void aReceiptCountsAsPrintedOnlyOnItsOwnDay() {
        Date now = new Date();
        // Month and day are passed as two-digit strings, such as "03" and "07", matching what the
        // helper is given elsewhere.
        String month = (String) DateFormat.format("MM", now);
        String day = (String) DateFormat.format("dd", now);
        db.insertPrintedBarimt("1001", month, day);
        assertTrue(db.isPrintedBarimt("1001"));
        assertFalse(db.isPrintedBarimt("1002"));

        // This picks a day that is never today: "02" when today is the 1st, otherwise "01".
        db.insertPrintedBarimt("1003", month, day.equals("01") ? "02" : "01");
        assertFalse(db.isPrintedBarimt("1003"));
        db.insertPrintedBarimt("1003", month, day);
        assertTrue("another day's entry is dropped", db.isPrintedBarimt("1003"));
    }

    @Test
    public void dispensersAreReplacedAsAWhole() {
        db.insertDispensers(Arrays.asList(dispenser("043-1", "Хошуу 1"), dispenser("043-2", "Хошуу 2")));
        // The second call holds only 043-3, so 043-1 and 043-2 must be gone afterwards.
        db.insertDispensers(Arrays.asList(dispenser("043-3", "Хошуу 3")));
        List<Dispenser> dispensers = db.getDispenser();
        assertEquals(1, dispensers.size());
        assertEquals("043-3", dispensers.get(0).getDispenserId());
        assertEquals("Хошуу 3", dispensers.get(0).getDisplayName());
    }

    private static Dispenser dispenser(String id, String name) {
        Dispenser dispenser = new Dispenser();
        dispenser.setDispenserId(id);
        dispenser.setDisplayName(name);
        return dispenser;
    }
}
