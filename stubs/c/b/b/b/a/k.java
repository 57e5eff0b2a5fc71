// Stand-in for the ad SDK's interstitial ad (not rebuilt here): no network and nothing shown. It
// counts as loaded once a request was made, until f() "shows" it; the close that the user would
// give is posted to the listener's d() on the main looper.
package c.b.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class k {
    private c_2 listener;
    private boolean loaded;

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String unitId) {
    }

    /** Loads an ad for the request. */
    public void b(e_2 request) {
        // The real interstitial loads over the network and is ready only later; here a() is true
        // as soon as b() is called.
        loaded = true;
    }

    /** Sets the listener that is told when the ad closes. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad; the stand-in closes it at once. */
    public void f() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }
}
