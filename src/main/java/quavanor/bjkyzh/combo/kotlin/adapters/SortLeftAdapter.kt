/*
 * Binds sort names into rows. The list passed in is copied with toMutableList, so later changes to
 * the caller's list do not reach the adapter.
 */
package quavanor.bjkyzh.combo.kotlin.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import quavanor.bjkyzh.combo.R
import quavanor.bjkyzh.combo.kotlin.beans.Sort

/**
 * The sort names; a sort's color, when set, colours the mark beside its name and its bgcolor the
 * row, so the chosen sort stands out and the name stays readable.
 */
class SortLeftAdapter(layoutResId: Int, data: List<Sort>) :
    BaseQuickAdapter<Sort, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: Sort) {
        holder.setText(R.id.item_name, item.name)
        // A value of 0 means unset, so that view's background is left as it is.
        if (item.color != 0) holder.setBackgroundColor(R.id.item_mark, item.color)
        if (item.bgcolor != 0) holder.setBackgroundColor(R.id.item_root, item.bgcolor)
    }
}
