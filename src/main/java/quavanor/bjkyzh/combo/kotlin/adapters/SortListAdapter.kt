package quavanor.bjkyzh.combo.kotlin.adapters

import android.widget.ImageView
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
    override fun convert(holder: BaseViewHolder, item: Game) {
        holder.setText(R.id.item_name, item.name)
        holder.setText(R.id.item_intro, item.intro)
        Glide.with(holder.itemView.context).load(item.image).into(holder.getView<ImageView>(R.id.item_image))
    }
}
