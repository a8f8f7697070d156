/*
 * Source of the current time, which IntervalThrottle reads through this interface.
 */
package unnamed;

import java.util.Date;

public interface Clock {

    public Date now();
}
