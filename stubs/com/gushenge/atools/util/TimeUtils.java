// Stand-in for the atools library's time helper (not served by any registry): TimeUtils.currentSeconds() is the current unix time in seconds.
package com.gushenge.atools.util;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
