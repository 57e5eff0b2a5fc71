// Stand-in for the ad SDK's adapter start-up (not rebuilt here).
package c.b.b.b.e.a;

import android.content.Context;

public final class ha {
    public static ha b;

    public void a(Context context, String appId) {
    }
}
