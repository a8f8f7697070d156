/*
 * Lets a call through only if the last allowed call was more than two seconds away. Refused calls
 * do not move the timestamp.
 */
package net.brasaro.android.utility;

import java.util.Date;

import net.brasaro.android.api.delegates.Transformer;

public class Throttle {
    private static final String tag = com.kotikan.util.LogUtils.makeTag("skyscanner", Throttle.class);

    // allowed when more than two seconds lie between the calls
    private final Transformer<Date, Boolean> allowanceCheck = new Transformer<Date, Boolean>() {
        @Override
        public final Boolean transform(Date currentDate) {
            long delta = currentDate.getTime() - lastTimestamp;
            if (Math.abs(delta) > 2000) {
                return true;
            }
            return false;
        }
    };
    long lastTimestamp = 0;

    public final boolean tryAcquire() {
        Date currentDate = new Date();
        // Zero means never acquired, so the first call always passes. Because of Math.abs, a clock
        // moved back by more than two seconds also passes. For example, with the last call at
        // 10000, a call at 12001 passes and one at 12000 does not.
        boolean allowed = lastTimestamp == 0 || allowanceCheck.transform(currentDate);

        if (allowed) {
            lastTimestamp = currentDate.getTime();
        }

        return allowed;
    }
}
