package mn.sodmng.shared;

import android.os.SystemClock;

/**
 * Stopwatch started before a receipt goes to the printer.
 */
public class TimerCountTools {
    private long startedAt;

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }
}
