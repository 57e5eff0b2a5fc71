// Stand-in for the ad SDK's ad listener (not rebuilt here).
package c.b.b.b.a;

public abstract class c_2 {
    /** The ad was closed. */
    public void d() {
    }

    public void x() {
    }
}
