// Stand-in for the ad SDK's flag store (not rebuilt here): every flag keeps its default.
package c.b.b.b.e.a;

public final class tj2 {
    public static final tj2 j = new tj2();
    public final a_5 f = new a_5();

    public static final class a_5 {
        public <T> T a(r<T> flag) {
            return flag.a;
        }
    }
}
