package com.altatia.domain.util;

/**
 * String helpers.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * True for null, empty or white space only.
     */
    public static boolean isBlank(String value) {
        // trim strips every character up to U+0020, so tabs and line breaks alone also count as
        // blank, e.g. " \t".
        return value == null || value.trim().isEmpty();
    }
}
