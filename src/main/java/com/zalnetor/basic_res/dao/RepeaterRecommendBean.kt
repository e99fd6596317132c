/*
 * Holds one page of recommendation results: page counts plus a list of items, each with poster
 * details, text, location, like and comment figures and images. Every property is a nullable var
 * with a default, so an empty instance can be built and filled field by field.
 */
package com.zalnetor.basic_res.dao

data class RepeaterRecommendBean(
    var total : Int? = 0,
    var totalPage : Int? = 0,
    var items : List<ItemsBean>? = null
) {
    /**
     * commentCount and distance are Strings while likeCount is an Int; chString starts as "Import
     * To" unless set.
     */
    data class ItemsBean(
        var id : Int? = 0,
        var userId : Int? = 0,
        var userName : String? = null,
        var userPortrait : String? = null,
        var sex : Int? = 0,
        var content : String? = null,
        var lookType : Int? = 0,
        var frequencyRecordId : Int? = 0,
        var frequencyRecordName : String? = null,
        var type : Int? = 0,
        var createTime : String? = null,
        var longitude : String? = null,
        var latitude : String? = null,
        var state : String? = null,
        var address : String? = null,
        var likeCount : Int? = 0,
        var likeStatus : Int? = 0,
        var province : String? = null,
        var city : String? = null,
        var district : String? = null,
        var titel : String? = null,
        var commentCount : String? = null,
        var distance : String? = null,
        var imageList : List<ImageListBean>? = null,
        var isRepeaterCollection : Boolean? = null,
        var chString : String? = "Import To",
        var dialogPos : Int? = 0
    )

    /**
     * sort is stored as given; nothing here orders imageList by it.
     */
    data class ImageListBean(
        var imageId : Int? = 0,
        var sort : Int? = 0,
        var image : String? = null
    )
}
