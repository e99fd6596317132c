/*
 * Holds a fixed set of radio model names and answers exact-match membership checks on them. One
 * check covers all six models, and the other covers only the two TD models that echo results after
 * adding.
 */
package com.zalnetor.main.utils.walkie

object CommonNewModelConfig {
    private const val UV17Pro = "UV-17Pro"
    private const val UV17ProGPS = "UV-17ProGPS"
    private const val F8HPPro = "F8HPPro"
    private const val GM5RH = "GM-5RH"

    private const val TD712Plus = "TD-712Plus"
    private const val TDM2Pro = "TD-M2Pro"

    private val modelList = listOf(
        UV17Pro,
        UV17ProGPS,
        F8HPPro,
        GM5RH,
        TD712Plus,
        TDM2Pro
    )

    /**
     * A null or unlisted model returns false, because the list holds no nulls and matching is
     * exact and case-sensitive.
     */
    fun contains(model: String?): Boolean {
        return modelList.contains(model)
    }

    /**
     * This is a subset of modelList, so any model that passes writeAddResult also passes contains.
     */
    private val listAddResult = listOf(
        TD712Plus,
        TDM2Pro
    )

    //添加后回显
    fun writeAddResult(model: String?): Boolean {
        return listAddResult.contains(model)
    }
}
