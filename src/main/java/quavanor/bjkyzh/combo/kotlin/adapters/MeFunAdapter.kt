/*
 * Binds the Me screen's nav entries into rows of the given layout.
 */
package quavanor.bjkyzh.combo.kotlin.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.beans.MeBean

/**
 * The Me screen's nav grid: icon and name of each entry.
 */
class MeFunAdapter(layoutResId: Int, data: MutableList<MeBean.Nav>) :
    BaseQuickAdapter<MeBean.Nav, BaseViewHolder>(layoutResId, data) {
    /**
     * The layout must hold item_name and item_image. Glide loads the icon address asynchronously
     * into the image, tied to the row's context.
     */
    override fun convert(holder: BaseViewHolder, item: MeBean.Nav) {
        holder.setText(R.id.item_name, item.name)
        Glide.with(holder.itemView.context).load(item.icon).into(holder.getView<ImageView>(R.id.item_image))
    }
}
