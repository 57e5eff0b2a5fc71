// Stand-in for the ad SDK's feature flag: a named default value.
package c.b.b.b.e.a;

public final class r<T> {
    public final T a;

    public r(T defaultValue) {
        this.a = defaultValue;
    }
}
