// Stand-in for the atools library's time helper (not served by any registry): a.c.e() is the current unix time in seconds.
package com.gushenge.atools.e;

public final class a {

    public static final a c = new a();

    private a() {
    }

    public long e() {
        return System.currentTimeMillis() / 1000L;
    }
}
