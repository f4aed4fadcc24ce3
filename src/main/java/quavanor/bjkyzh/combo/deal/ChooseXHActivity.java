/*
 * Its only code passes the title string resource to TitleActivity's constructor.
 */
package quavanor.bjkyzh.combo.deal;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.kotlin.activities.TitleActivity;

/**
 * Opened by the trade centre's floating button; it shows its title and nothing more.
 */
public class ChooseXHActivity extends TitleActivity {
    public ChooseXHActivity() {
        super(R.string.title_choose_xh);
    }
}
