/*
 * Holds one page of comments together with its paging counters.
 */
package com.zalnetor.basic_res.dao.comment

data class CommentDetailNewBean(
    var per_page: Int? ,
    var total: Int ,
    var last_page: Int? ,
    var current_page: Int? ,
    var data:List<CommentDataBean>?
)
