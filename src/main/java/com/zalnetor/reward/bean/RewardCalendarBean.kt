/*
 * Immutable value holding a calendar label, its content text and a sign-in flag.
 */
package com.zalnetor.reward.bean

data class RewardCalendarBean(val calendar:String,val content:String,val isSignIn:Boolean)
