/*
 * Declares an empty class with no members or behavior.
 */
package com.zalnetor.social

class BrvEmptyHeader
