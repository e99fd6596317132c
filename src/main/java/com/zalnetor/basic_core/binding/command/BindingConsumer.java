/*
 * Callback taking one value; BindingCommand passes it through execute(T).
 */
package com.zalnetor.basic_core.binding.command;

/**
 * An action that takes one value, run by a BindingCommand or a Messenger message.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
