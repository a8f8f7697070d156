/*
 * Builds a tag from the area, a slash and the class's simple name, e.g. area "App" and class Foo
 * give "App/Foo".
 */
package com.kotikan.util;

/**
 * Builds the log tags of the app's classes: the area they belong to and the class's own name.
 */
public final class LogUtils {
    public static String makeTag(String area, Class<?> owner) {
        return area + "/" + owner.getSimpleName();
    }
}
