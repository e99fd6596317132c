package com.zalnetor.basic_res.dao.nearby

/**
 * nearby 返回
 */
data class NearbyBean(
        val items: List<NearbyItem>?,
        val total: Int,
        val totalPage: Int
)
