/*
 * Its only code passes the title string resource to TitleActivity's constructor.
 */
package quavanor.bjkyzh.combo.deal;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.kotlin.activities.TitleActivity;

/**
 * Opened by the trade centre's notes link; it shows its title and nothing more.
 */
public class DealKnowActivity extends TitleActivity {
    public DealKnowActivity() {
        super(R.string.title_deal_know);
    }
}
