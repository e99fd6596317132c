/*
 * Wraps a callback that binding adapters fire from view events, optionally gated by a condition
 * checked at each call. Which execute overload does anything depends on the constructor: the
 * action constructors serve execute(), the consumer constructor serves execute(T), and the other
 * overload does nothing.
 */
package com.zalnetor.basic_core.binding.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a bound view runs when it is clicked, refreshed, typed into and so on: either an action
 * without an argument or a consumer of the view's value. A command built with a canExecute
 * function runs only while that function answers true.
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;
    private BindingFunction<Boolean> canExecute0;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /**
     * For Kotlin callers passing a bare lambda: it takes this constructor, which runs the lambda as
     * the action (a lambda would otherwise fit both the action and the consumer).
     */
    public BindingCommand(Function0<Unit> execute) {
        // The lambda's Unit result is discarded.
        this.execute = execute::invoke;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute0) {
        this.execute = execute;
        this.canExecute0 = canExecute0;
    }

    /** Runs the action, if there is one and the command can run now. */
    public void execute() {
        // A command built with a consumer has no action, so this does nothing for it.
        if (execute != null && canExecute0()) {
            execute.call();
        }
    }

    /** Passes the value to the consumer, if there is one and the command can run now. */
    public void execute(T parameter) {
        if (consumer != null && canExecute0()) {
            consumer.call(parameter);
        }
    }

    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        Boolean can = canExecute0.call();
        // A null answer counts as false, and unboxing it cannot throw.
        return can != null && can;
    }
}
