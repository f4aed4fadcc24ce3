/*
 * Records each visibility hint in isVisible and then calls lazyLoad on every hint, visible or not,
 * so subclasses must check isVisible themselves and must cope with repeated calls.
 */
package quavanor.bjkyzh.combo.fragment;

import androidx.fragment.app.Fragment;

/**
 * Loads when shown: subclasses load in lazyLoad, once isVisible says the page is in view.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        lazyLoad();
    }

    protected abstract void lazyLoad();
}
