// Stand-in for the toast library, which no registry serves: a plain android.widget.Toast, without the icon.
package e.a.a;

import android.content.Context;
import android.widget.Toast;

public final class c_2 {
    public static Toast d(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }
}
