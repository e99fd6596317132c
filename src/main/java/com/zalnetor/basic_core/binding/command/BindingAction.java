/*
 * Callback with no argument and no result; BindingCommand runs it through execute().
 */
package com.zalnetor.basic_core.binding.command;

/**
 * An action without an argument, run by a BindingCommand or a Messenger token.
 */
public interface BindingAction {
    void call();
}
