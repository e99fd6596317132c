package com.zalnetor.reward.bean

/**
 * Immutable record of one redeemed reward; the comment below explains each field.
 */
data class RewardRecordBean(val title:String,val time:String,val isNew:Boolean,val effective:String,val CDKEY:String,val web:String,val integral:String,val path:String)
/**
 * title:标题
 * time:获取时间
 * isNew：是否为新增
 * effective:有效期
 * CDKEY:兑换码
 * web：网站地址
 * integral：兑换积分
 * path：路径
 */
