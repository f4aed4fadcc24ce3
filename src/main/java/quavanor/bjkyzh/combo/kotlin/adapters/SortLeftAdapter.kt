package quavanor.bjkyzh.combo.kotlin.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.beans.Sort

/**
 * The sort names; a sort's color and bgcolor, when set, colour its text and background.
 */
class SortLeftAdapter(layoutResId: Int, data: List<Sort>) :
    BaseQuickAdapter<Sort, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: Sort) {
        holder.setText(R.id.item_name, item.name)
        if (item.color != 0) holder.setTextColor(R.id.item_name, item.color)
        if (item.bgcolor != 0) holder.setBackgroundColor(R.id.item_name, item.bgcolor)
    }
}
