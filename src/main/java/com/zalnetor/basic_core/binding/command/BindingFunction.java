/*
 * Supplies a value on demand; BindingCommand treats a null Boolean as false.
 */
package com.zalnetor.basic_core.binding.command;

/**
 * Answers whether a BindingCommand may run now.
 */
public interface BindingFunction<T> {
    T call();
}
