/*
 * Checks two rate limiters. Throttle allows one call per two-second window, tracked in its
 * lastTimestamp field. IntervalThrottle reads time from a Clock and proceeds once more than its
 * interval has passed since the last call that went ahead.
 */
package net.brasaro.android.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import unnamed.Clock;
import unnamed.IntervalThrottle;

public class ThrottleTest {
    @Test
    public void allowsOneCallPerTwoSecondWindow() {
        Throttle throttle = new Throttle();
        assertTrue(throttle.tryAcquire());
        long acquired = throttle.lastTimestamp;

        assertFalse(throttle.tryAcquire());
        assertEquals("a denied call does not move the window", acquired, throttle.lastTimestamp);

        // Setting lastTimestamp 2500 ms back ages the window without sleeping.
        throttle.lastTimestamp = System.currentTimeMillis() - 2500;
        assertTrue(throttle.tryAcquire());
    }

    /**
     * A Clock whose time the test sets directly, so intervals are exact.
     */
    private static final class FakeClock implements Clock {
        long time;

        @Override
        public Date now() {
            return new Date(time);
        }
    }

    @Test
    public void intervalThrottleProceedsOnlyAfterTheInterval() {
        FakeClock clock = new FakeClock();
        IntervalThrottle throttle = new IntervalThrottle(300, clock);

        clock.time = 1000;
        assertTrue(throttle.shouldProceed());
        clock.time = 1300;
        // 1300 is exactly 300 after 1000 and is rejected, so the interval must be exceeded. 1301
        // then proceeds because the rejected call did not move the last time to 1300.
        assertFalse(throttle.shouldProceed());
        clock.time = 1301;
        assertTrue("a rejected call leaves the last time unchanged", throttle.shouldProceed());
    }

    @Test
    public void zeroIntervalAlwaysProceeds() {
        FakeClock clock = new FakeClock();
        clock.time = 1000;
        IntervalThrottle throttle = new IntervalThrottle(0, clock);
        // With an interval of 0, two calls at the same time 1000 both proceed.
        assertTrue(throttle.shouldProceed());
        assertTrue(throttle.shouldProceed());
    }
}
