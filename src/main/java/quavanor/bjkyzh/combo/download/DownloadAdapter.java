/*
 * Lists download tasks in a RecyclerView. The list starts empty until setDownloadType pulls the
 * current task list from OkDownload and redraws. Each row shows the task's tag, its url and its
 * progress as a whole percent. release swaps in an empty list without any notify call.
 */
package quavanor.bjkyzh.combo.download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okserver.DownloadTask;
import com.lzy.okserver.OkDownload;

import quavanor.bjkyzh.combo.R;

/**
 * The download manager's tasks, one row each: tag, url and how much is done.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.TaskHolder> {
    private final Activity activity;
    private List<DownloadTask> tasks = new ArrayList<>();

    public DownloadAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the tasks to list from the download manager; the one type used, 0, lists every task.
     */
    public void setDownloadType(int type) {
        // Replaces the whole list and redraws every row. The progress shown is what each task
        // reports at bind time and stays the same until the row is bound again.
        tasks = OkDownload.getInstance().getTaskList();
        notifyDataSetChanged();
    }

    /**
     * Lets go of the tasks when the screen goes.
     */
    public void release() {
        tasks = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Before the first setDownloadType call this is 0, because the list starts as an empty
        // ArrayList.
        return tasks.size();
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(activity).inflate(R.layout.download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        DownloadTask task = tasks.get(position);
        holder.tag.setText(task.getTag());
        holder.url.setText(task.getUrl());
        // Example: a fraction of 0.426 becomes 42.6, which Math.round turns into 43, so the row
        // shows 43%.
        holder.fraction.setText(Math.round(task.getFraction() * 100) + "%");
    }

    /**
     * Its private fields are read directly by onBindViewHolder, which Java allows inside the
     * enclosing class.
     */
    static class TaskHolder extends RecyclerView.ViewHolder {
        private final TextView tag;
        private final TextView url;
        private final TextView fraction;

        TaskHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.download_tag);
            url = itemView.findViewById(R.id.download_url);
            fraction = itemView.findViewById(R.id.download_fraction);
        }
    }
}
