/*
 * Keeps a process-wide list of registrations, each tying a recipient to an action or a typed
 * consumer and, for most, a token. Senders walk a copy of the list and run the matching entries on
 * the calling thread, so callbacks may register or unregister without disturbing the walk. Entries
 * hold their recipient and callbacks until unregister removes them, and registering the same pair
 * twice makes it run twice.
 */
package com.zalnetor.basic_core.bus;

import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A message board between screens and view models. A recipient registers an action or a
 * consumer under a token (any object, usually a class name); send/sendNoMsg run what is
 * registered under that token, and unregister removes everything a recipient registered.
 */
public class Messenger {

    /**
     * One shared instance for the whole process; getDefault always returns it.
     */
    private static final Messenger DEFAULT = new Messenger();

    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    /** Registers an action under the recipient itself (no token); see sendNoMsgToTarget. */
    public void register(Object recipient, BindingAction action) {
        add(new Registration(recipient, null, null, action, null));
    }

    /** Registers an action that sendNoMsg(token) runs. */
    public void register(Object recipient, Object token, BindingAction action) {
        add(new Registration(recipient, token, null, action, null));
    }

    /** Registers a consumer that send(message, token) feeds with messages of the given class. */
    public <T> void register(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> action) {
        add(new Registration(recipient, token, tClass, null, action));
    }

    /** Runs every action registered under the token. */
    public void sendNoMsg(Object token) {
        // Walks a copy taken under the lock, so the lock is never held while actions run and
        // changes made by an action affect only later sends.
        for (Registration r : snapshot()) {
            // Tokens match by equals; entries registered without a token are skipped here and
            // reached only through sendNoMsgToTarget.
            if (r.action != null && r.token != null && r.token.equals(token)) {
                r.action.call();
            }
        }
    }

    /** Runs the actions registered without a token by the recipient equal to target. */
    public void sendNoMsgToTarget(Object target) {
        for (Registration r : snapshot()) {
            // Matches the recipient by equals, not identity.
            if (r.action != null && r.token == null && r.recipient.equals(target)) {
                r.action.call();
            }
        }
    }

    /** Hands the message to every consumer registered under the token for its class. */
    @SuppressWarnings("unchecked")
    public <T> void send(T message, Object token) {
        for (Registration r : snapshot()) {
            // A null message reaches every consumer under the token whatever its class; otherwise
            // the class must accept it, e.g. a consumer registered for Integer skips send("x",
            // token).
            if (r.consumer != null && r.token != null && r.token.equals(token)
                    && (message == null || r.tClass.isInstance(message))) {
                ((BindingConsumer<T>) r.consumer).call(message);
            }
        }
    }

    /** Removes everything the recipient registered. */
    public void unregister(Object recipient) {
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                // Recipients are compared with equals, so an equal but distinct object also loses
                // its entries.
                if (it.next().recipient.equals(recipient)) {
                    it.remove();
                }
            }
        }
    }

    private void add(Registration registration) {
        synchronized (registrations) {
            registrations.add(registration);
        }
    }

    private List<Registration> snapshot() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    /**
     * Exactly one of action and consumer is set, and tClass is set only with a consumer.
     */
    private static final class Registration {
        final Object recipient;
        final Object token;
        final Class<?> tClass;
        final BindingAction action;
        final BindingConsumer<?> consumer;

        Registration(Object recipient, Object token, Class<?> tClass, BindingAction action, BindingConsumer<?> consumer) {
            this.recipient = recipient;
            this.token = token;
            this.tClass = tClass;
            this.action = action;
            this.consumer = consumer;
        }
    }
}
