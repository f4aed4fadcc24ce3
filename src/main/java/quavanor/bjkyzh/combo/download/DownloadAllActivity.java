/*
 * Hosts a single DownloadFragment in the layout's download_container, added only when there is no
 * saved state.
 */
package quavanor.bjkyzh.combo.download;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.fragment.DownloadFragment;

/**
 * The download list, opened by Home's download button.
 */
public class DownloadAllActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_all);
        // After recreation the fragment manager restores the earlier DownloadFragment, so adding
        // another here would place a duplicate in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.download_container, new DownloadFragment()).commit();
        }
    }
}
