// Stand-in for the okdownload library's download manager (not served by any registry): keeps the tasks and the all-ended listeners.
package e.f.b;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import e.f.b.g.d_2;

public final class b {

    private static final b INSTANCE = new b();

    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private final List<d_2.c_2> listeners = new CopyOnWriteArrayList<>();

    private b() {
    }

    public static b g() {
        return INSTANCE;
    }

    public void a(d_2.c_2 listener) {
        listeners.add(listener);
    }

    public void b(d_2.c_2 listener) {
        listeners.remove(listener);
    }

    /** A snapshot of the tasks, in the order they were requested. */
    public List<DownloadTask> getTaskList() {
        return new ArrayList<>(tasks);
    }

    /** Adds a task for url under tag; it starts with start(). */
    public DownloadTask request(String tag, String url) {
        DownloadTask task = new DownloadTask(this, tag, url);
        tasks.add(task);
        return task;
    }

    void removeTask(DownloadTask task) {
        tasks.remove(task);
    }

    /** Called by a task that ended: when none is waiting or loading any more, tells every listener on the main looper. */
    synchronized void taskEnded() {
        for (DownloadTask task : tasks) {
            if (task.isRunning()) {
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (d_2.c_2 listener : listeners) {
                listener.onAllTaskEnd();
            }
        });
    }
}
