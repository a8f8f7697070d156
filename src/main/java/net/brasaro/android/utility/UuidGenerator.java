/*
 * Produces identifiers as random version 4 UUID strings.
 */
package net.brasaro.android.utility;

import java.util.UUID;

public final class UuidGenerator implements IdGenerator {
    @Override
    public final String generate() {
        return UUID.randomUUID().toString();
    }
}
