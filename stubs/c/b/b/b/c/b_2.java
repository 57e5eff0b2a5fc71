// Stand-in for the ad SDK's object wrapper, which hands an object across its service boundary;
// nothing here reads the object back.
package c.b.b.b.c;

public final class b_2<T> {
    public b_2(T value) {
    }
}
