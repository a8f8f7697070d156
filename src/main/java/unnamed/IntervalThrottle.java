/*
 * Rate limiter that lets a call through only when more than intervalMs has passed since the last
 * call it let through; a zero interval or the first call always proceeds.
 */
package unnamed;

public final class IntervalThrottle implements Throttle {

    private final Clock clock;
    private long lastTime;
    private final int intervalMs;

    public IntervalThrottle(int intervalMs, Clock clock) {
        this.intervalMs = intervalMs;
        this.clock = clock;
    }

    @Override
    public final boolean shouldProceed() {
        long now = clock.now().getTime();

        // With 300 ms and a last pass at 1000, a call at 1300 is refused and one at 1301 passes;
        // refused calls leave lastTime unchanged.
        boolean proceed = (intervalMs == 0)
                || (lastTime == 0)
                || (now > (lastTime + intervalMs));

        if (proceed)
        {
            lastTime = now;
        }

        return proceed;
    }
}
