// Stand-in for the ad SDK's log: writes to the Android log.
package c.b.b.b.b.k;

import android.util.Log;

public final class e_2 {
    private static final String TAG = "Ads";

    public static void q2(String message) {
        Log.w(TAG, message);
    }

    public static void f2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
