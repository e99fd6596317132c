/*
 * Declares a class with no members, constructor parameters or supertype.
 */
package com.zalnetor.social.module.call

class CallNewVM
