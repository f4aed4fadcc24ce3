/*
 * Its only code passes the title string resource to TitleActivity's constructor, and it adds no
 * behaviour of its own.
 */
package quavanor.bjkyzh.combo.activity;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.kotlin.activities.TitleActivity;

/**
 * Opened by the gift centre's search with the words under "text"; it shows its title.
 */
public class LB_SearchActivity extends TitleActivity {
    public LB_SearchActivity() {
        super(R.string.title_lb_search);
    }
}
