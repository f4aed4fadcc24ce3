/*
 * Connects DealFragment's seven bound fields to the views in its inflated layout and releases them
 * on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of another class
 * fails at bind time with the field name in the message, not later as a null or cast error. unbind
 * can run only once: it nulls its own target first, then every field, so the fragment no longer
 * references the view tree.
 */
package quavanor.bjkyzh.combo.deal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import quavanor.bjkyzh.combo.R;

public class DealFragment_ViewBinding implements Unbinder {
  private DealFragment target;

  @UiThread
  public DealFragment_ViewBinding(DealFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.know = Utils.findRequiredViewAsType(source, R.id.frag_deal_know, "field 'know'", TextView.class);
    target.troot = Utils.findRequiredViewAsType(source, R.id.troot, "field 'troot'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.deal_listview, "field 'recyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.deal_root, "field 'root'", SmartRefreshLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any repeated call is caught by the check above.
    this.target = null;

    target.back = null;
    target.know = null;
    target.troot = null;
    target.title = null;
    target.recyclerView = null;
    target.root = null;
    target.floatingActionButton = null;
  }
}
