/*
 * Builds a two-tab screen: a ViewPager fed by a FragmentPagerAdapter over a fixed array of
 * fragments, with a TabLayout that takes its tab labels from getPageTitle. The pages array and the
 * titles array are indexed in parallel, so position 0 is the collect page and position 1 the foot
 * page. getUid gives the pages the session's uid through ApiConfig.
 */
package quavanor.bjkyzh.combo.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.fragment.CollectFragment;
import quavanor.bjkyzh.combo.fragment.FootFragment;
import quavanor.bjkyzh.combo.kotlin.settings.ApiConfig;

/**
 * My games: the collected games and the footprints, one tab each.
 */
public class MyGameActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_game);
        // Both fragments are created once here and handed back by getItem for the pager to add.
        // pages and titles must keep the same count and order, or getPageTitle labels the wrong
        // tab or runs past the array.
        final Fragment[] pages = {new CollectFragment(), new FootFragment()};
        final int[] titles = {R.string.my_game_collect, R.string.my_game_foot};
        ViewPager pager = findViewById(R.id.my_game_pager);
        // The one-argument constructor keeps the default behaviour: setUserVisibleHint reaches the pages,
        // which is when BaseLazyFragment loads.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Resolves the string resource at the same index as the page, so tab 1 reads
                // titles[1].
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.my_game_tabs)).setupWithViewPager(pager);
    }

    /**
     * The logged-in user's id, "" when logged out.
     */
    public String getUid() {
        return ApiConfig.INSTANCE.uid();
    }
}
