// Stand-in for the okdownload library's task executor (not served by any registry): holds its all-tasks-ended listener type.
package e.f.b.g;

public final class d_2 {

    private d_2() {
    }

    public interface c_2 {
        void onAllTaskEnd();
    }
}
