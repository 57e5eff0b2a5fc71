// Stand-in for the support library's activity helper: the interface through which an activity
// validates a permission request code.
package b.f.b;

public class a_2 {
    public interface a_3 {
        void a(int requestCode);
    }
}
