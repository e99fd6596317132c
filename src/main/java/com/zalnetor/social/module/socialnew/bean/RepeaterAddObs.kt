/*
 * Mutable holder for repeater form values that extends the data-binding BaseObservable. Most
 * fields are strings that start empty, so an unfilled field reads as an empty string rather than
 * null. The properties are plain fields with no notify calls. Bound views therefore pick up an
 * assignment made in code only when they read the value again.
 */
package com.zalnetor.social.module.socialnew.bean

import androidx.databinding.BaseObservable

class RepeaterAddObs : BaseObservable(){
    var country = ""
    var bandM = ""
    var feature = ""
    var linkedSystems = ""
    var emergencyService = ""
    var recommended = ""
    var province = ""
    var city = ""
    var county = ""
    var frequencyDownlink = ""
    var frequencyUplink = ""
    var offset = ""
    var toneUp = ""
    var down = ""
    var call = ""
    var use = ""
    var opStatus = ""
    var grid = ""
    var node = ""
    var coverage = ""
    var sponsor = ""
    var fm = ""
    var features = ""
    var analogBandwidth = ""
    var echoLink = ""
    var nodeStatus = ""
    var lastUpdate = ""
    var lon = ""
    var lat = ""
    /**
     * userId is a Long, and status and gmrs are Ints. All three start at zero instead of an empty
     * string.
     */
    var userId = 0L
    var status = 0
    var email = ""
    var gmrs = 0
    var coverageRadius = ""

    /**
     * This is a plain class, not a data class, so equals and hashCode still compare by identity.
     */
    override fun toString(): String {
        return "RepeaterAddObs(country='$country', bandM='$bandM', feature='$feature', linkedSystems='$linkedSystems', emergencyService='$emergencyService', recommended='$recommended', province='$province', city='$city', county='$county', frequencyDownlink='$frequencyDownlink', frequencyUplink='$frequencyUplink', offset='$offset', toneUp='$toneUp', down='$down', call='$call', use='$use', opStatus='$opStatus', grid='$grid', node='$node', coverage='$coverage', sponsor='$sponsor', fm='$fm', features='$features', analogBandwidth='$analogBandwidth', echoLink='$echoLink', nodeStatus='$nodeStatus', lastUpdate='$lastUpdate', lon='$lon', lat='$lat', userId=$userId, status=$status, email='$email', gmrs=$gmrs, coverageRadius='$coverageRadius')"
    }


}
