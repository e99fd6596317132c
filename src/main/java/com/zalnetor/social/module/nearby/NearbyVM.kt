/*
 * Handles the nearby-users screen's server calls. addUserLocation reports the coordinates and only
 * logs the outcome. getNearbyUserList asks for one page of users within a radius string taken from
 * getRadius. Results go into nearbyBean and stateRefresh, which the page observes. The page must
 * read nearbyBean after a state-0 change, because setState always runs after the data is stored.
 */
package com.zalnetor.social.module.nearby

import android.app.Application
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zalnetor.basic_core.base.BaseViewModel
import com.zalnetor.basic_core.http.HttpRequest
import com.zalnetor.basic_core.utils.KLog
import com.zalnetor.basic_res.dao.nearby.NearbyBean
import com.zalnetor.basic_res.retrofit.SocialRepository

/**
 * People nearby: reports the user's position and pages the users found within the radius chosen
 * in the distance spinner. stateRefresh tells the page what to show: 0 content, 1 empty, 2 error.
 */
class NearbyVM(application: Application, repository: SocialRepository) :
    BaseViewModel<SocialRepository>(application, repository) {

    var qlat: Double? = null
    var qlon: Double? = null

    /**
     * Holds the latest page delivered; it is not cleared on empty or failed answers, so it can
     * still hold an older page.
     */
    val nearbyBean = ObservableField<NearbyBean>()
    /**
     * Starts at -1, outside the three states, so the first answer always changes the value.
     */
    val stateRefresh = ObservableInt(-1)

    /** Search radius in metres for each entry of the distance spinner. */
    private val radii = arrayOf("1000", "3000", "5000", "10000", "50000")

    /**
     * The radius for a spinner position; positions outside the list take the last one.
     */
    fun getRadius(pos: Int): String = radii[pos.coerceIn(0, radii.size - 1)]

    fun addUserLocation(longitude: Double, latitude: Double) {
        // Longitude goes first, both as strings. This request is not bound to lifecycleProvider,
        // so it is not tied to the screen's lifecycle the way the list request is.
        HttpRequest.init(model.addUserLocation(longitude.toString(), latitude.toString()))
            .request(object : HttpRequest.ResultCallback<Any> {
                override fun onSuccess(msg: String?, data: Any?) {
                    // Only logged; success or failure changes no observable state.
                    KLog.e("上报位置成功")
                }

                override fun onFailed(code: Int, msg: String?) {
                    KLog.e("上报位置失败$msg")
                }
            })
    }

    /**
     * Page 1 with no users shows the empty state; a later empty page still counts as content.
     */
    fun getNearbyUserList(longitude: Double, latitude: Double, radius: String, page: Int) {
        HttpRequest.init(
            model.getListUserLocation(longitude.toString(), latitude.toString(), radius, page.toString(), PAGE_SIZE)
        ).bindLifecycle(lifecycleProvider)
            .request(object : HttpRequest.ResultCallback<NearbyBean> {
                override fun onSuccess(msg: String?, data: NearbyBean?) {
                    // For example, null data on any page gives state 1, and page 1 with no items
                    // gives state 1. Page 3 with no items falls through, so nearbyBean holds the
                    // empty page and the state is 0.
                    if (data == null || (page == 1 && data.items.isNullOrEmpty())) {
                        setState(1)
                        return
                    }
                    // Stored before the state changes, so an observer reacting to state 0 reads
                    // this page.
                    nearbyBean.set(data)
                    setState(0)
                }

                override fun onFailed(code: Int, msg: String?) {
                    // Any failure, on any page, gives state 2 and leaves nearbyBean as it was.
                    setState(2)
                }
            })
    }

    /** Notifies even when the state repeats, so each answer reaches the page. */
    private fun setState(state: Int) {
        // ObservableInt.set does not notify when the value is unchanged, so repeats go through
        // notifyChange. For example, two empty first pages in a row both reach the page.
        if (stateRefresh.get() == state) stateRefresh.notifyChange() else stateRefresh.set(state)
    }

    companion object {
        /**
         * Sent as a string parameter with every list request.
         */
        private const val PAGE_SIZE = "20"
    }
}
