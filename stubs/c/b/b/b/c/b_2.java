// Stand-in for the ad SDK's object wrapper, which hands an object across its service boundary.
package c.b.b.b.c;

public final class b_2<T> {
    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
