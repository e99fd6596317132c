/*
 * Adds read-only aliases for a holder's current layout position and view type to BaseViewHolder.
 */
package com.zalnetor.social.module.socialnew.adapter

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class XBaseViewHolder(view: View) : BaseViewHolder(view) {

    val itemPosition: Int get() = layoutPosition
    val itemViewsType: Int get() = itemViewType
}
