/*
 * Lays out one RecyclerView from two lists: the beans rows come first, then, only when list is
 * non-empty, a header row followed by the rows of list. Each position maps onto its source by
 * offset, so getItemCount, getItemViewType and onBindViewHolder must agree on that layout. refresh
 * swaps both lists and redraws every row.
 */
package quavanor.bjkyzh.combo.adapter;

import android.app.Activity;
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
import quavanor.bjkyzh.combo.bean.CollectionBean;
import quavanor.bjkyzh.combo.bean.CollectionItemBean;

/**
 * The collected (or visited) games, then a "recommended" header and the recommended games.
 * type ("shoucang" or "zuji") and uid are what the fragments pass; the rows need neither.
 */
public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GAME = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_RECOMMEND = 2;

    private final Activity activity;
    private List<CollectionBean> beans;
    private List<CollectionItemBean> list;

    public CollectionAdapter(Activity activity, List<CollectionBean> beans, List<CollectionItemBean> list, String type, String uid) {
        this.activity = activity;
        this.beans = beans;
        this.list = list;
    }

    public void refresh(List<CollectionBean> beans, List<CollectionItemBean> list) {
        this.beans = beans;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 beans and 2 recommended give 3 + 1 + 2 = 6 rows. With no recommended games
        // the header is dropped as well, giving 3.
        return beans.size() + (list.isEmpty() ? 0 : 1 + list.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < beans.size()) {
            return TYPE_GAME;
        }
        // With 3 beans, position 3 is the header and positions 4 onward are recommended rows.
        return position == beans.size() ? TYPE_HEADER : TYPE_RECOMMEND;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.collection_header_item, parent, false)) {
            };
        }
        // Game rows and recommend rows share GameHolder and its layout, since both bind only a
        // name and an image.
        return new GameHolder(inflater.inflate(R.layout.collection_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // A header row falls through both branches: its view carries no data to bind.
        if (type == TYPE_GAME) {
            CollectionBean bean = beans.get(position);
            ((GameHolder) holder).bind(bean.getName(), bean.getImage());
        } else if (type == TYPE_RECOMMEND) {
            // Subtracting the beans count and the one header row gives the index into list. With 3
            // beans, position 4 reads list.get(0).
            CollectionItemBean item = list.get(position - beans.size() - 1);
            ((GameHolder) holder).bind(item.getName(), item.getImage());
        }
    }

    private class GameHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;

        GameHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.collection_image);
            name = itemView.findViewById(R.id.collection_name);
        }

        void bind(String gameName, String imageUrl) {
            name.setText(gameName);
            // Glide.with(image) ties the load to the view, and into(image) replaces any earlier
            // request on a recycled row, so an old image does not land late.
            Glide.with(image).load(imageUrl).into(image);
        }
    }
}
