// Stand-in for the toast library, which no registry serves: a plain android.widget.Toast, without the icon.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    /**
     * The tint is dropped too: real Toasty.error gives a red toast and shows an error icon when
     * withIcon is true.
     */
    public static Toast error(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Real Toasty.success gives a green toast; here it is plain.
     */
    public static Toast success(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
