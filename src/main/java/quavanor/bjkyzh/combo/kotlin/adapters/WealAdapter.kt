/*
 * Binds weal entries into cells of the given layout, with each entry's name and image.
 */
package quavanor.bjkyzh.combo.kotlin.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.beans.Weal

/**
 * The weal grid: icon and name of each entry.
 */
class WealAdapter(layoutResId: Int, data: MutableList<Weal>) :
    BaseQuickAdapter<Weal, BaseViewHolder>(layoutResId, data) {
    /**
     * The layout must hold item_name and item_image. Glide loads the image address asynchronously.
     */
    override fun convert(holder: BaseViewHolder, item: Weal) {
        holder.setText(R.id.item_name, item.name)
        Glide.with(holder.itemView.context).load(item.image).into(holder.getView<ImageView>(R.id.item_image))
    }
}
