/*
 * Passes straight through to LogUtils.makeTag, so its tags match those built elsewhere.
 */
package com.kotikan.util;

/**
 * The name LocalizedStrings uses for {@link LogUtils#makeTag}.
 */
public final class Logs {
    public static String tag(String area, Class<?> owner) {
        return LogUtils.makeTag(area, owner);
    }
}
