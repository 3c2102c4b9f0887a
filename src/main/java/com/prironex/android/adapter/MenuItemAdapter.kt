/*
 * Binds MenuItem rows of a quick-adapter list, setting each row's title, icon and badge visibility
 * from the item.
 */
package com.prironex.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prironex.android.R
import com.prironex.android.model.MenuItem

class MenuItemAdapter(data: List<MenuItem>) : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_mine_menu, data) {

    override fun convert(holder: BaseViewHolder?, item: MenuItem?) {

        holder?.setText(R.id.title, item?.name)

        // If the row has no image view, the badge is hidden in the run branch and showBadge is
        // never read.
        holder?.getView<ImageView>(R.id.img)?.let {
            // A null resId clears the previous image in a recycled view.
            item?.resId?.let { it1 ->
                it.setImageResource(
                    it1
                )
            } ?: it.setImageDrawable(null)

            // A showBadge of false or null both use GONE, which also removes the badge's layout
            // space.
            holder?.getView<TextView>(R.id.badge)?.visibility =
                if (item?.showBadge == true) View.VISIBLE else View.GONE
        } ?: run {
            holder?.getView<TextView>(R.id.badge)?.visibility = View.GONE
        }
    }
}
