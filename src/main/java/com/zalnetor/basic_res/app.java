/*
 * Extends BaseApp without adding any members, so all its behavior is inherited.
 */
package com.zalnetor.basic_res;

import com.zalnetor.basic_core.BaseApp;

public class app extends BaseApp {

}
