/*
 * Builds a ChatAdapter over five hand-made messages in a plain activity's RecyclerView, laid out
 * tall enough that every row is bound at once, then checks each row's views. message sets the
 * sender and target uins from the direction: direction 1 runs from 1001, the account logged in at
 * the start of the test, to 1002, and any other direction runs the reverse way.
 */
package com.zalnetor.social.module.newchat.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.social.R;
import com.zalnetor.soldera.chatnew.database.entity.ChatMessage;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** One-to-one chat rows: the direction picks the layout, the content type the block shown in it. */
@RunWith(AppTestRunner.class)
public class ChatAdapterTest {

    private static ChatMessage message(int sendOrReceiver, String content, Boolean sent) {
        ChatMessage m = new ChatMessage();
        // Direction 1 is sent by 1001, which matches the login account set in the test; any other
        // value is treated as received from 1002.
        m.setSrcUin(sendOrReceiver == 1 ? 1001 : 1002);
        m.setTagUin(sendOrReceiver == 1 ? 1002 : 1001);
        m.setSendOrReceiver(sendOrReceiver);
        m.setContent(content);
        m.setIsSendSuccess(sent);
        return m;
    }

    @Test
    public void rowsFollowDirectionAndContentType() {
        // Logs in uin 1001 with every other field null, so the adapter has a current account to
        // compare the senders with.
        AccountHolder.updateLoginAccount(RuntimeEnvironment.getApplication(), "1001", "me",
                null, null, null, null, null, null, null, null, null, null, null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An AppCompat theme, which the rows' AppCompat widgets need in order to inflate.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ArrayList<ChatMessage> list = new ArrayList<>();
        list.add(message(1, "{\"msgType\":1,\"text\":\"hi\"}", true));
        list.add(message(2, "{\"msgType\":1,\"text\":\"hello\"}", true));
        // A null send state is neither sent nor failed, so this row is the pending image that
        // shows a spinner.
        list.add(message(1, "{\"msgType\":3,\"path\":\"/sdcard/a.png\"}", null));
        list.add(message(2, "{\"msgType\":10,\"length\":2500,\"path\":\"/sdcard/v.amr\"}", true));
        list.add(message(1, "{\"msgType\":1,\"text\":\"lost\"}", false));
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        ChatAdapter adapter = new ChatAdapter(list);
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // At 20000 px tall, all five rows are laid out, so getChildAt(i) is position i; a shorter
        // list would leave later children unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);

        // The view types equal the sendOrReceiver values: 1 for sent, 2 for received.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));

        View sentText = rv.getChildAt(0);
        assertEquals("hi", ((TextView) sentText.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.GONE, sentText.findViewById(R.id.tv_send_message_failure_tip).getVisibility());

        View pendingImage = rv.getChildAt(2);
        assertEquals(View.VISIBLE, pendingImage.findViewById(R.id.iv_pic).getVisibility());
        // An image row hides the text block and shows the picture instead.
        assertEquals(View.GONE, pendingImage.findViewById(R.id.layout_content).getVisibility());
        assertEquals(View.VISIBLE, pendingImage.findViewById(R.id.pb_loading).getVisibility());

        View voice = rv.getChildAt(3);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.rl_palyer).getVisibility());
        // A voice row shows the player and hides ll.
        assertEquals(View.GONE, voice.findViewById(R.id.ll).getVisibility());
        // 2.5 s rounds up to 3 seconds
        assertEquals("3'", ((TextView) voice.findViewById(R.id.tv_record_time)).getText().toString());

        View failed = rv.getChildAt(4);
        // isSendSuccess false shows the failure tip, while row 0, sent, keeps it hidden.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tv_send_message_failure_tip).getVisibility());
    }
}
