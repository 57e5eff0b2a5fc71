// Stand-in for the ad SDK's adapter creator (not rebuilt here).
package c.b.b.b.e.a;

public final class na {
}
