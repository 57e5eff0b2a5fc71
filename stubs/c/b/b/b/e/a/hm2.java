// Stand-in for the ad SDK's start-up callback (not rebuilt here).
package c.b.b.b.e.a;

import android.content.Context;

public final class hm2 {
    public hm2(im2 settings, Context context) {
    }
}
