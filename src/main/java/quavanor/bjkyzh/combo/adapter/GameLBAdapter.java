/*
 * Shows a RecyclerView whose first two positions are fixed rows of horizontal gifts, like and then
 * xs, and whose other positions are the lb gifts. All three lists are held by reference from the
 * constructor. The fixed rows rebuild their child views from their list each time they are bound.
 */
package quavanor.bjkyzh.combo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import quavanor.bjkyzh.combo.R;
import quavanor.bjkyzh.combo.bean.GiftHorizontal;
import quavanor.bjkyzh.combo.bean.GiftVertical;

/**
 * The gift centre: a row of the liked gifts, a row of the newcomer gifts, then one row per gift.
 * The gift list is the fragment's own, so the pages it adds show after a notify.
 */
public class GameLBAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ROW = 0;
    private static final int TYPE_GIFT = 1;

    private final Activity activity;
    private final List<GiftHorizontal> like;
    private final List<GiftHorizontal> xs;
    private final List<GiftVertical> lb;

    public GameLBAdapter(Activity activity, List<GiftHorizontal> like, List<GiftHorizontal> xs, List<GiftVertical> lb) {
        this.activity = activity;
        this.like = like;
        this.xs = xs;
        this.lb = lb;
    }

    @Override
    public int getItemCount() {
        // The two fixed rows always count, even when like or xs is empty, so an empty lb still
        // yields 2 rows and 5 gifts yield 7.
        return 2 + lb.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 share RowHolder. Which list each one shows is decided in
        // onBindViewHolder by position.
        return position < 2 ? TYPE_ROW : TYPE_GIFT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_ROW) {
            return new RowHolder(inflater.inflate(R.layout.gift_row_item, parent, false));
        }
        return new GiftHolder(inflater.inflate(R.layout.gift_vertical_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any position past 1 reads lb at position - 2, so position 2 binds lb.get(0).
        if (position == 0) {
            ((RowHolder) holder).bind(R.string.gift_like, like);
        } else if (position == 1) {
            ((RowHolder) holder).bind(R.string.gift_xs, xs);
        } else {
            ((GiftHolder) holder).bind(lb.get(position - 2));
        }
    }

    /**
     * Holds a title and a LinearLayout that gets one inflated child per gift, so the row's height
     * and width grow with the list rather than scrolling on their own.
     */
    private class RowHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final LinearLayout items;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.gift_row_title);
            items = itemView.findViewById(R.id.gift_row_items);
        }

        void bind(int titleRes, List<GiftHorizontal> gifts) {
            title.setText(titleRes);
            // A recycled row may still hold the other list's children, so they are cleared before
            // the new ones are inflated; otherwise rows would pile up on each bind.
            items.removeAllViews();
            for (GiftHorizontal gift : gifts) {
                // Inflating with items as the parent but attach set to false gives the child the
                // LinearLayout's layout params, and addView attaches it afterwards.
                View item = LayoutInflater.from(activity).inflate(R.layout.gift_horizontal_item, items, false);
                ((TextView) item.findViewById(R.id.gift_h_name)).setText(gift.getName());
                ImageView image = item.findViewById(R.id.gift_h_image);
                Glide.with(image).load(gift.getImage()).into(image);
                items.addView(item);
            }
        }
    }

    private class GiftHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView content;

        GiftHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gift_v_image);
            name = itemView.findViewById(R.id.gift_v_name);
            content = itemView.findViewById(R.id.gift_v_content);
        }

        void bind(GiftVertical gift) {
            name.setText(gift.getName());
            content.setText(gift.getContent());
            // As in the row items, into(image) replaces a recycled view's earlier request.
            Glide.with(image).load(gift.getImage()).into(image);
        }
    }
}
