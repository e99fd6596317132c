package com.zalnetor.social.module.search.topic

/**
 * String keys that tell the topic search which kind of list to show; they are compared as plain
 * text, so the values must stay stable.
 */
const val TYPE_TOPIC = "type_topic"
const val TYPE_GROUP = "type_group"
