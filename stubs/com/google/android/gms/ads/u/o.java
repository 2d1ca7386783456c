// Stand-in for the ads service's interstitial ad, which is not rebuilt here: it never has an ad.
package com.google.android.gms.ads.u;

import android.app.Activity;
import android.content.Context;

public class o {
    public o(Context context) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b(Activity activity) {
    }
}
