// Stand-in for the ad SDK's start-up status (not rebuilt here).
package c.b.b.b.e.a;

public final class jm2 {
    public jm2(im2 settings) {
    }
}
