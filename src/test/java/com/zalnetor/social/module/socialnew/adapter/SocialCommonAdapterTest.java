/*
 * Binds one post into SocialCommonAdapter inside a laid-out RecyclerView and taps its star twice.
 * After each tap it checks the count label, the post's collection flag and the like listener's
 * calls. The logged-in user is saved as id 1 first, so the post's author, id 2, is another user.
 */
package com.zalnetor.social.module.socialnew.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_res.dao.SocialNewBean;
import com.zalnetor.social.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The like button on a feed post: a tap likes or unlikes it and the count follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocialCommonAdapterTest {

    @Test
    public void likeTapsCountUpAndDown() {
        // Utils must be initialised before UserUtils saves the logged-in user.
        Utils.init(RuntimeEnvironment.getApplication());
        UserBean me = new UserBean();
        me.setUserId(1);
        UserUtils.getInstance().saveUser(me);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set before the RecyclerView is created with this activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);

        SocialNewBean.ChildDataBean post = new SocialNewBean.ChildDataBean();
        post.id = 7;
        post.uid = 2;
        post.userInfo = new SocialNewBean.ChildDataBean.UserInfoBean();
        post.userInfo.uid = 2;
        post.userInfo.username = "poster";
        List<SocialNewBean.ChildDataBean> posts = new ArrayList<>();
        posts.add(post);
        SocialCommonAdapter adapter = new SocialCommonAdapter(posts, true);
        List<String> calls = new ArrayList<>();
        // Records each like callback as "toLike:id:userId".
        adapter.setLikeListener((toLike, id, userId) -> calls.add(toLike + ":" + id + ":" + userId));
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Measuring and laying out the list makes it create its first row; without this,
        // getChildAt(0) would have no row to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);

        View row = rv.getChildAt(0);
        TextView count = row.findViewById(R.id.tv_likecout);
        // no likes yet: the label instead of "0"
        assertEquals(activity.getString(R.string.social_like), count.getText().toString());
        View star = row.findViewById(R.id.star_button);
        star.performClick();
        // A like takes the count from the label to "1" and sets the post's collection flag.
        assertEquals("1", count.getText().toString());
        assertTrue(adapter.getData().get(0).collection);
        star.performClick();
        // Unliking goes back to "0", a number rather than the label.
        assertEquals("0", count.getText().toString());
        assertFalse(adapter.getData().get(0).collection);
        // One call per tap, each with the post id 7 and the author id 2.
        assertEquals(List.of("true:7:2", "false:7:2"), calls);
    }
}
