package com.zalnetor.reward.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.Injection;
import com.zalnetor.basic_res.dao.reward.RewardCheckInBean;
import com.zalnetor.basic_res.dao.reward.RewardTrophyBean;
import com.zalnetor.reward.R;
import com.zalnetor.reward.activity.RewardMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The rewards screen's check-in calendar and points: the check-in list and balance from the
 * server, checking in once a day, and redeeming a prize against the balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardMainModelTest {
    private MockWebServer server;
    private final List<String> paths = new ArrayList<>();
    private boolean checkedIn;
    private RewardMainModel model;
    private String today;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        LoginBean login = new LoginBean();
        login.setToken("token-1");
        UserUtils.getInstance().login(login);
        today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis());
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                String data = "null";
                if (path.startsWith("/inside/points/points/get")) {
                    data = "{\"points\":{\"totalPoints\":150,\"spentPoints\":50,\"remainingPoints\":100}}";
                } else if (path.startsWith("/inside/points/in/listByUserId")) {
                    data = "{\"consecutiveDays\":3,\"dayCheckIn\":" + checkedIn + ",\"checkInJoins\":["
                            + "{\"date\":\"2020-01-01\",\"isCheckIn\":true,\"bonusPoints\":2},"
                            + "{\"date\":\"" + today + "\",\"isCheckIn\":" + checkedIn + ",\"bonusPoints\":5}]}";
                } else if (path.startsWith("/inside/points/in/add")) {
                    checkedIn = true;
                    data = "\"5\"";
                } else if (path.startsWith("/inside/points/prizes/list")) {
                    data = "[]";
                }
                return new MockResponse().setBody("{\"status\":200,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 18080);
        model = new RewardMainModel(app, Injection.provideHttpRepository());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private int requests(String prefix) {
        synchronized (paths) {
            return (int) paths.stream().filter(p -> p.startsWith(prefix)).count();
        }
    }

    /** Runs the main looper until the condition holds (the calls run on Rx's io threads). */
    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Lets the answers already on their way be handled too.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void loadBalanceAndCalendar() throws Exception {
        model.getRewardMyIntegralBean();
        model.getRewardCheckInBean();
        await(() -> model.getListRewardCheckInJoinsBean().size() == 2
                && model.getRewardEntityObserver().getRemainingPoints() == 100);
    }

    @Test
    public void checkingInMarksTodayAddsItsBonusAndWorksOncePerDay() throws Exception {
        loadBalanceAndCalendar();
        assertTrue(model.getRewardEntityObserver().getStrContinuous().toString().contains("3"));
        assertTrue(model.getRewardEntityObserver().getStrForNow().toString().contains("100"));
        assertTrue(model.getRewardEntityObserver().getStrCheckIn().toString().startsWith("Check in"));
        RewardCheckInBean.CheckInJoinsBean day = model.getListRewardCheckInJoinsBean().get(1);
        assertFalse(day.getCheckIn());

        model.getOnaddRewardSignInClick().execute();
        await(() -> requests("/inside/points/in/listByUserId") == 2
                && model.getRewardEntityObserver().getStrCheckIn().toString().startsWith("Checked in"));
        assertEquals(1, requests("/inside/points/in/add"));
        assertEquals(105, model.getRewardEntityObserver().getRemainingPoints());
        assertTrue(model.getRewardEntityObserver().getStrForNow().toString().contains("105"));
        assertTrue(model.getListRewardCheckInJoinsBean().get(1).getCheckIn());

        // Once today is checked in, the button sends nothing more, even after the click interval.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        model.getOnaddRewardSignInClick().execute();
        await(() -> false);
        assertEquals(1, requests("/inside/points/in/add"));
    }

    @Test
    public void theRewardsScreenShowsTheBalanceAndTheCalendar() throws Exception {
        RewardMainActivity activity = Robolectric.buildActivity(RewardMainActivity.class).setup().get();
        RecyclerView calendar = activity.findViewById(R.id.recycler);
        await(() -> calendar.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) activity.findViewById(R.id.tv_for_now)).getText().toString().contains("100"));
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder today = calendar.findViewHolderForAdapterPosition(1);
        assertEquals("+5", ((TextView) today.itemView.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void redeemingNeedsEnoughPointsAndSpendsThem() throws Exception {
        loadBalanceAndCalendar();
        RewardTrophyBean prize = new RewardTrophyBean();
        prize.setId(9);
        prize.setRequiredPoints(150);
        model.addRewardExchange(prize);
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("/inside/points/exchange/add"));

        prize.setRequiredPoints(60);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // past the double-click guard
        model.addRewardExchange(prize);
        await(() -> model.getRewardEntityObserver().getRemainingPoints() == 40);
        assertEquals(1, requests("/inside/points/exchange/add?prizeId=9"));
        assertEquals(40, model.getRewardEntityObserver().getRemainingPoints());
        assertTrue(model.getRewardEntityObserver().getStrForNow().toString().contains("40"));
    }
}
