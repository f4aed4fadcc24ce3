/*
 * Hosts a single GiftFragment in the layout's gift_container. The fragment is added only when the
 * activity starts fresh.
 */
package quavanor.bjkyzh.combo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.fragment.GiftFragment;

/**
 * The gift centre, opened from Me (with the user's id under IntentKeys.uidKey()).
 */
public class GiftActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        // On recreation the fragment manager restores the earlier GiftFragment itself, so adding
        // one here as well would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.gift_container, new GiftFragment()).commit();
        }
    }
}
