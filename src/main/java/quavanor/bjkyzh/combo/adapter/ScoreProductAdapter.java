/*
 * Renders a RecyclerView with one header row at position 0 showing the ScoreMarketUser, followed
 * by one row per ScoreMarketProduct. Each later position maps to list by subtracting 1. user is
 * fixed at construction, while list is kept by reference, so getItemCount always reflects the
 * caller's current list size.
 */
package quavanor.bjkyzh.combo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.bean.ScoreMarketProduct;
import quavanor.bjkyzh.combo.bean.ScoreMarketUser;

/**
 * The score market: a header row with the user (user_id "0": not logged in), then one cell per goods.
 * The goods list is the fragment's own, so the pages it adds show after a notify; p, max and uid
 * are what the fragment passes, the rows need none of them.
 */
public class ScoreProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;

    private final Context context;
    private final List<ScoreMarketProduct> list;
    private final ScoreMarketUser user;

    public ScoreProductAdapter(Context context, List<ScoreMarketProduct> list, ScoreMarketUser user, int p, int max, String uid) {
        this.context = context;
        this.list = list;
        this.user = user;
    }

    @Override
    public int getItemCount() {
        // The header always counts: an empty list still gives 1 row, and 10 products give 11.
        return 1 + list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GOODS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.score_header_item, parent, false));
        }
        return new GoodsHolder(inflater.inflate(R.layout.score_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 1 binds list.get(0), because the header takes position 0.
        if (position == 0) {
            ((HeaderHolder) holder).bind();
        } else {
            ((GoodsHolder) holder).bind(list.get(position - 1));
        }
    }

    /**
     * Reads the adapter's user on every bind rather than taking it as an argument, so there is
     * only ever one user to show.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView points;

        HeaderHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.score_user_name);
            points = itemView.findViewById(R.id.score_user_points);
        }

        void bind() {
            // Calling equals on the literal means a null user_id does not throw; it falls to the
            // else branch instead.
            if ("0".equals(user.getUser_id())) {
                name.setText(R.string.score_not_login);
                // The points text is cleared explicitly so a header bound earlier for a logged-in
                // user shows no stale points.
                points.setText("");
            } else {
                name.setText(user.getPet_name());
                // The points value fills the format argument of the score_points string resource
                // through getString.
                points.setText(context.getString(R.string.score_points, user.getPoints()));
            }
        }
    }

    private class GoodsHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView integral;

        GoodsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.goods_image);
            name = itemView.findViewById(R.id.goods_name);
            integral = itemView.findViewById(R.id.goods_integral);
        }

        void bind(ScoreMarketProduct goods) {
            name.setText(goods.getGoods_name());
            // The integral value fills the format argument of goods_integral in the same way, and
            // thumbnails load through Glide as in the header-free rows.
            integral.setText(context.getString(R.string.goods_integral, goods.getIntegral()));
            Glide.with(image).load(goods.getGoods_thumb()).into(image);
        }
    }
}
