/*
 * Turns a list of Deal objects into RecyclerView rows, but only the first deal is ever read.
 * Position 0 binds that deal's buy, selling and soldout counts, and later positions bind its
 * products. hasProducts is fixed at construction and decides whether the product rows exist at
 * all. getItemCount and onBindViewHolder both reach the data through deals.get(0) on every call.
 */
package quavanor.bjkyzh.combo.deal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.deal.bean.Deal;
import quavanor.bjkyzh.combo.deal.bean.DealProduct;

/**
 * The trade centre: a header with the counts of deals.get(0), then its products when hasProducts.
 * An empty list shows no rows. The products are read from the deal each time, so the pages the
 * fragment adds to that list show after a notify.
 */
public class DealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PRODUCT = 1;

    private final Activity activity;
    private final List<Deal> deals;
    private final boolean hasProducts;

    public DealAdapter(Activity activity, List<Deal> deals, boolean hasProducts) {
        this.activity = activity;
        this.deals = deals;
        this.hasProducts = hasProducts;
    }

    @Override
    public int getItemCount() {
        // This check must come before deals.get(0): with no deals even the header is skipped, so
        // onBindViewHolder never runs on an empty list.
        if (deals.isEmpty()) {
            return 0;
        }
        // Example: a deal with 4 products gives 5 rows with hasProducts and 1 row without it.
        // getLists() is called only when hasProducts is true.
        return 1 + (hasProducts ? deals.get(0).getLists().size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_PRODUCT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.deal_header_item, parent, false));
        }
        return new ProductHolder(inflater.inflate(R.layout.deal_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The first deal is fetched again on each bind, so replacing it in the list shows on the
        // next notify.
        Deal deal = deals.get(0);
        if (position == 0) {
            ((HeaderHolder) holder).bind(deal);
        } else {
            ((ProductHolder) holder).bind(deal.getLists().get(position - 1));
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView buy;
        private final TextView selling;
        private final TextView soldout;

        HeaderHolder(View itemView) {
            super(itemView);
            buy = itemView.findViewById(R.id.deal_buy);
            selling = itemView.findViewById(R.id.deal_selling);
            soldout = itemView.findViewById(R.id.deal_soldout);
        }

        void bind(Deal deal) {
            // Each count fills the format argument of its own string resource through getString.
            buy.setText(activity.getString(R.string.deal_buy, deal.getBuy()));
            selling.setText(activity.getString(R.string.deal_selling, deal.getSelling()));
            soldout.setText(activity.getString(R.string.deal_soldout, deal.getSoldout()));
        }
    }

    /**
     * Static because it touches no adapter state, unlike HeaderHolder, which needs activity for
     * getString.
     */
    private static class ProductHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView price;

        ProductHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.product_title);
            price = itemView.findViewById(R.id.product_price);
        }

        void bind(DealProduct product) {
            title.setText(product.getTitle());
            price.setText(product.getPrice());
        }
    }
}
