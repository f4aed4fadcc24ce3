package quavanor.bjkyzh.combo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import quavanor.bjkyzh.combo.R;

/**
 * Opened by the gift centre's search with the words under "text"; it shows its title and them.
 */
public class LB_SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lb_search);
        ((TextView) findViewById(R.id.lb_search_text)).setText(getIntent().getStringExtra("text"));
    }
}
