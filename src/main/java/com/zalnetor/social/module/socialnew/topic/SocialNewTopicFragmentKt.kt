package com.zalnetor.social.module.socialnew.topic

/**
 * Same key newInstance writes and onCreate reads.
 */
private const val ARG_DIS_ID = "disId"
