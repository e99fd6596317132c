/*
 * Mutable shop item with title, integer score, image string and count.
 */
package com.zalnetor.reward.bean

data class RewardShoppingCenterBean(var title:String,var score:Int,var image:String,var num:Int)
