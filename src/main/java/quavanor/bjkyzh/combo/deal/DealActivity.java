/*
 * Hosts a single DealFragment in the layout's deal_container. The fragment is added only on a
 * fresh start.
 */
package quavanor.bjkyzh.combo.deal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.deal.fragment.DealFragment;

/**
 * The trade centre: DealFragment brings its own title bar.
 */
public class DealActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        // After recreation the fragment manager has already restored the earlier DealFragment, so
        // a second add here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.deal_container, new DealFragment()).commit();
        }
    }
}
