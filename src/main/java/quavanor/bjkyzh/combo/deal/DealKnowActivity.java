package quavanor.bjkyzh.combo.deal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import quavanor.bjkyzh.combo.R;

/**
 * Opened by the trade centre's know text; it shows its title and nothing more.
 */
public class DealKnowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_title);
        ((TextView) findViewById(R.id.title)).setText(R.string.title_deal_know);
    }
}
