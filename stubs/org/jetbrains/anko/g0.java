// Stand-in for Anko's dip helper (Anko is not served by any registry): g0.b(context, dp) is dp in pixels.
package org.jetbrains.anko;

import android.content.Context;

public final class g0 {

    private g0() {
    }

    public static int b(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
