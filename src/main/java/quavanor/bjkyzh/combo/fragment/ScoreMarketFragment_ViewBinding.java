/*
 * Assigns ScoreMarketFragment's RecyclerView and SmartRefreshLayout fields from the inflated
 * layout by id, failing fast when either view is missing or of the wrong type, and nulls both
 * fields on unbind.
 */
package quavanor.bjkyzh.combo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import quavanor.bjkyzh.combo.R;

public class ScoreMarketFragment_ViewBinding implements Unbinder {
  private ScoreMarketFragment target;

  @UiThread
  public ScoreMarketFragment_ViewBinding(ScoreMarketFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.score_recycler, "field 'recycler'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.ivPointRoot, "field 'root'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreMarketFragment target = this.target;
    // target is nulled on the first call, so any later unbind throws IllegalStateException rather
    // than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.root = null;
  }
}
