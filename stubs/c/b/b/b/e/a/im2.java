// Stand-in for the ad SDK's settings manager, which starts the SDK once a process (not rebuilt
// here): it keeps the flags that onCreate reads and sets, and does no work.
package c.b.b.b.e.a;

import android.content.Context;
import android.os.RemoteException;

import c.b.b.b.c.b_2;

public final class im2 {
    private static im2 instance;
    /** The lock of the start-up. */
    public final Object b_4 = new Object();
    /** Start-up begun, start-up done. */
    public boolean d, e;
    /** The SDK's service. */
    public final a_5 c_4 = new a_5();
    /** The status handed out when start-up is unavailable. */
    public jm2 h;

    public static synchronized im2 c() {
        if (instance == null) {
            instance = new im2();
        }
        return instance;
    }

    public void b(Context context) {
    }

    /** The SDK's version. */
    public String a() {
        // Gives a fixed string here; the real SDK returns its own version.
        return "0.0.0";
    }

    /** The SDK's remote service; its calls can fail across the process boundary. */
    public static final class a_5 {
        public void t3(na adapterCreator) throws RemoteException {
        }

        public void x0() throws RemoteException {
        }

        public void j6(String appId, b_2<hm2> callback) throws RemoteException {
        }
    }
}
