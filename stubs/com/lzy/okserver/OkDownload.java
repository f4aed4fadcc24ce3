// Stand-in for okserver's OkDownload (OkGo's okserver is not served by any registry): keeps the tasks and the all-ended listeners.
package com.lzy.okserver;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lzy.okserver.task.XExecutor;

public final class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private final List<XExecutor.OnAllTaskEndListener> listeners = new CopyOnWriteArrayList<>();

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        listeners.add(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        listeners.remove(listener);
    }

    /** A snapshot of the tasks, in the order they were requested. */
    public List<DownloadTask> getTaskList() {
        return new ArrayList<>(tasks);
    }

    /** Adds a task for url under tag; it starts with start(). */
    public DownloadTask request(String tag, String url) {
        // Each call adds a new task, even for a tag already held, so the list can hold duplicates.
        // okserver instead returns the task it already keeps under that tag.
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
            for (XExecutor.OnAllTaskEndListener listener : listeners) {
                listener.onAllTaskEnd();
            }
        });
    }
}
