/*
 * Two more names for LogUtils.makeTag; both return exactly the tag makeTag builds, so either name
 * gives the same tag.
 */
package com.kotikan.util;

/**
 * The names some classes use for {@link LogUtils#makeTag}.
 */
public final class LogTags {
    public static String create(String area, Class<?> owner) {
        return LogUtils.makeTag(area, owner);
    }

    public static String forClass(String area, Class<?> owner) {
        return LogUtils.makeTag(area, owner);
    }
}
