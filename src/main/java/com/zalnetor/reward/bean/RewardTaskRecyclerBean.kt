/*
 * Mutable task row holding title, content text and an accomplishment flag.
 */
package com.zalnetor.reward.bean

data class RewardTaskRecyclerBean(var title:String,var content:String,var isAccomplish:Boolean)
