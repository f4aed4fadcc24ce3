// Stand-in for Anko's toast helper (Anko is not served by any registry): x0.b(context, text) shows a short toast.
package org.jetbrains.anko;

import android.content.Context;
import android.widget.Toast;

public final class x0 {

    private x0() {
    }

    public static void b(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
