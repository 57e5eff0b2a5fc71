// Stand-in for the ad SDK's feature flags (not rebuilt here): start-up is available.
package c.b.b.b.e.a;

import android.content.Context;

public final class c0 {
    public static final r<Boolean> M2 = new r<Boolean>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
