/*
 * Declares a class with no properties, methods or constructor arguments.
 */
package com.zalnetor.basic_res.dao

class EmptyFooterBean
