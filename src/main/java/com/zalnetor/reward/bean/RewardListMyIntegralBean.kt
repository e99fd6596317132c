/*
 * Immutable points-list entry: title, time, integral text and an isAdd flag.
 */
package com.zalnetor.reward.bean

data class RewardListMyIntegralBean(val title:String,val time:String,val integral:String,val isAdd:Boolean)
