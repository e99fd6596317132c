/*
 * Plain JUnit tests of BindingCommand's execute rule and of the process-wide Messenger's routing
 * by token and type.
 */
package com.zalnetor.basic_core;

import static org.junit.Assert.assertEquals;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CommandAndMessengerTest {

    @Test
    public void commandRunsItsActionOnlyWhenItCanExecute() {
        // One-element arrays let the lambdas change values that Java requires to be effectively
        // final.
        int[] runs = {0};
        boolean[] allowed = {false};
        BindingCommand<Object> command = new BindingCommand<>(() -> runs[0]++, () -> allowed[0]);
        // The can-execute supplier returns false here, so the action does not run.
        command.execute();
        assertEquals(0, runs[0]);
        allowed[0] = true;
        command.execute();
        assertEquals(1, runs[0]);

        List<String> values = new ArrayList<>();
        // A command built from a consumer receives the value passed to execute.
        new BindingCommand<String>(values::add).execute("typed");
        assertEquals(List.of("typed"), values);
    }

    @Test
    public void messengerDeliversToRegisteredTokensUntilUnregistered() {
        Object recipient = new Object();
        List<String> got = new ArrayList<>();
        // A typed registration receives only values of the given class sent with its token.
        Messenger.getDefault().register(recipient, "token", String.class, got::add);
        Messenger.getDefault().register(recipient, "refresh", () -> got.add("refreshed"));

        Messenger.getDefault().send("hello", "token");
        Messenger.getDefault().send(42, "token");          // not a String: not delivered
        Messenger.getDefault().send("elsewhere", "other"); // another token
        Messenger.getDefault().sendNoMsg("refresh");
        assertEquals(List.of("hello", "refreshed"), got);

        // Unregistering the recipient ends both of its registrations, so the later sends add
        // nothing.
        Messenger.getDefault().unregister(recipient);
        Messenger.getDefault().send("late", "token");
        Messenger.getDefault().sendNoMsg("refresh");
        assertEquals(2, got.size());
    }
}
