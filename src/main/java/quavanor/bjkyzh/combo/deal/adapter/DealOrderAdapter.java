/*
 * Backs a ListView through ArrayAdapter. The beans list goes to the superclass, which supplies
 * getItem and getCount, and getView fills three text views per row. The layout id is kept so
 * getView can inflate the same layout that ArrayAdapter was given.
 */
package quavanor.bjkyzh.combo.deal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.deal.bean.DealOrderBean;

/**
 * One order per ListView row: title, price and status. type is what the fragments pass; the rows
 * don't need it.
 */
public class DealOrderAdapter extends ArrayAdapter<DealOrderBean> {
    private final int layoutId;

    public DealOrderAdapter(Activity activity, int layoutId, List<DealOrderBean> beans, int type) {
        super(activity, layoutId, beans);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A non-null convertView is a recycled row of this layout, so reusing it skips an inflate.
        // All three fields are set again below, so no old text survives.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        DealOrderBean bean = getItem(position);
        ((TextView) view.findViewById(R.id.order_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.order_price)).setText(bean.getPrice());
        ((TextView) view.findViewById(R.id.order_status)).setText(bean.getStatus());
        return view;
    }
}
