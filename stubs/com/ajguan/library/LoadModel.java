// Stand-in for EasyRefreshLayout's load-more modes (com.ajguan.library, not served).
package com.ajguan.library;

public enum LoadModel {
    /** Load more when the list is scrolled to its end. */
    COMMON_MODEL,
    /** Load more a few items before the end. */
    ADVANCE_MODEL,
    /** No load more. */
    NONE
}
