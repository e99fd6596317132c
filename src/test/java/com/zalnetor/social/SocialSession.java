package com.zalnetor.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Accounts;
import server.ServerStandIn;

/** For the social jobs' tests: a user of the server stand-in, logged in as the login screen leaves it. */
public final class SocialSession {
    private SocialSession() {}

    public static Accounts.Account logIn(String account) {
        Accounts.Account a = ServerStandIn.accounts().register(account, "pw");
        LoginBean login = new LoginBean();
        login.setToken(ServerStandIn.accounts().login(a));
        login.setUserId(a.profile.getUserId());
        login.setPttUserId(a.pttUserId);
        UserUtils.getInstance().login(login);
        UserUtils.getInstance().saveUser(a.profile);
        return a;
    }

    /** The row at the adapter position, after laying the list out on a tall screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A person's pause before the next tap: the app takes taps closer than 800 ms as one. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until done holds: the stand-in answers on other threads. */
    public static void until(BooleanSupplier done) {
        try {
            SignedIn.await(done);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
