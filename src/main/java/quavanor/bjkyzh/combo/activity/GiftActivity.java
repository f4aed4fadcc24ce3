package quavanor.bjkyzh.combo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.fragment.GiftFragment;
import quavanor.bjkyzh.combo.kotlin.settings.AppConfig2;

/**
 * The gift centre, opened from Me with the user's id under AppConfig2.uidKey(); the id goes on to
 * the fragment's arguments under the same key.
 */
public class GiftActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        if (savedInstanceState == null) {
            String uidKey = AppConfig2.INSTANCE.uidKey();
            Bundle args = new Bundle();
            args.putString(uidKey, getIntent().getStringExtra(uidKey));
            GiftFragment fragment = new GiftFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.gift_container, fragment).commit();
        }
    }
}
