/*
 * Lists download tasks from the shared OkDownload instance through a DownloadAdapter, and shows a
 * toast once every task has ended. onCreateView registers this fragment as the all-tasks-end
 * listener, and onDestroy removes it and releases the adapter, so the two must stay paired.
 * onDestroy relies on onCreateView having run first. isCreated lets setUserVisibleHint refresh the
 * list when the page becomes visible.
 */
package quavanor.bjkyzh.combo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.download.DownloadAdapter;

public class DownloadFragment extends Fragment implements XExecutor.OnAllTaskEndListener {

    @BindView(R.id.download_recycler)
    RecyclerView recyclerView;

    private boolean isCreated=false;
    private OkDownload okDownload;

    private DownloadAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUserVisibleHint can be called before onCreate; this flag keeps it from touching the
        // adapter that early.
        isCreated=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_download,container,false);
        ButterKnife.bind(this,v);
        okDownload=OkDownload.getInstance();
        adapter=new DownloadAdapter(getActivity());
        adapter.setDownloadType(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        okDownload.addOnAllTaskEndListener(this);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // OkDownload.getInstance returns a process-wide instance, so without this removal it would
        // keep notifying and holding this destroyed fragment.
        okDownload.removeOnAllTaskEndListener(this);
        adapter.release();
    }

    @Override
    public void onAllTaskEnd() {
        Toast.makeText(getActivity(), "所有下载任务已结束", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser&&isCreated)
            adapter.notifyDataSetChanged();
    }
}
