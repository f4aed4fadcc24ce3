// Stand-in for okserver's DownloadTask (OkGo's okserver is not served by any registry): downloads one url with OkHttp into a file.
package com.lzy.okserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadTask {

    private static final int NONE = 0;
    private static final int WAITING = 1;
    private static final int LOADING = 2;
    private static final int ERROR = 4;
    private static final int FINISH = 5;

    // Default proxy selector: the JVM http.proxyHost / http.proxyPort properties route the downloads.
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final OkDownload manager;
    private final String tag;
    private final String url;
    private final File file;
    private volatile float fraction;
    private volatile int status = NONE;
    private volatile Call call;

    DownloadTask(OkDownload manager, String tag, String url) {
        this.manager = manager;
        this.tag = tag;
        this.url = url;
        // The file always goes in a downloads folder under the JVM temp directory. Its name is the
        // tag with every character other than a word character, dot or dash turned into an
        // underscore. okserver instead saves into the folder its manager is set to.
        File folder = new File(System.getProperty("java.io.tmpdir"), "downloads");
        this.file = new File(folder, tag.replaceAll("[^\\w.-]", "_"));
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    /** Part downloaded, 0..1. */
    public float getFraction() {
        return fraction;
    }

    /** 0 none, 1 waiting, 2 loading, 4 error, 5 finish. */
    public int getStatus() {
        return status;
    }

    public File getFile() {
        return file;
    }

    /** Starts the download on a thread of its own; does nothing while it waits or loads. */
    public synchronized void start() {
        if (isRunning()) {
            return;
        }
        // Every start downloads again from byte zero and overwrites the file. okserver instead
        // resumes from the bytes it has already saved.
        fraction = 0f;
        status = WAITING;
        new Thread(this::download, "download-" + tag).start();
    }

    /** Takes the task out of the manager, stops it and deletes its file. */
    public void remove() {
        manager.removeTask(this);
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        file.delete();
    }

    boolean isRunning() {
        return status == WAITING || status == LOADING;
    }

    private void download() {
        try {
            call = CLIENT.newCall(new Request.Builder().url(url).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                status = LOADING;
                file.getParentFile().mkdirs();
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            fraction = Math.min(1f, (float) done / total);
                        }
                    }
                }
            }
            fraction = 1f;
            status = FINISH;
        } catch (IOException | RuntimeException e) {
            status = ERROR;
        } finally {
            call = null;
        }
        manager.taskEnded();
    }
}
