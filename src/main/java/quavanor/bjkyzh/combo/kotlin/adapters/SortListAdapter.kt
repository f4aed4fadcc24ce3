/*
 * Binds games into rows with name, intro and image. Also builds the list pages that the home and
 * rank pagers show.
 */
package quavanor.bjkyzh.combo.kotlin.adapters

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.beans.Game

/**
 * A game per row: icon, name and intro.
 */
class SortListAdapter(layoutResId: Int, data: MutableList<Game>) :
    BaseQuickAdapter<Game, BaseViewHolder>(layoutResId, data) {
    /**
     * The row layout must contain item_name, item_intro and item_image.
     */
    override fun convert(holder: BaseViewHolder, item: Game) {
        holder.setText(R.id.item_name, item.name)
        holder.setText(R.id.item_intro, item.intro)
        Glide.with(holder.itemView.context).load(item.image).into(holder.getView<ImageView>(R.id.item_image))
    }
}

/**
 * A page of the home and rank pagers: a vertical list of games, empty until its adapter gets them.
 */
fun gameListPage(context: Context): Pair<RecyclerView, SortListAdapter> {
    // Each page gets its own empty adapter list, so pages never share games. Rows appear only once
    // addData is called.
    val adapter = SortListAdapter(R.layout.frag_sort_game_item, ArrayList())
    val page = RecyclerView(context)
    // Vertical and not reversed, so the first game is at the top.
    page.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    page.adapter = adapter
    return page to adapter
}
