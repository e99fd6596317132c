package com.zalnetor.mine.module.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The teenager-mode password: the first code turns the mode on, only that code turns it off. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApp.class)
public class TeenagerPasswordTest {

    private static TeenagerPasswordActivity open() {
        return Robolectric.buildActivity(TeenagerPasswordActivity.class).setup().get();
    }

    @Test
    public void firstCodeSetsThePasswordAndOnlyThatCodeClearsIt() {
        SharedUtils.INSTANCE.setString("teenagerPassword", "");
        TeenagerPasswordActivity on = open();
        assertEquals("开启未成年人模式", on.binding.tvTitle.getText().toString());
        on.binding.vcivCode.setText("1234");
        assertEquals("1234", SharedUtils.INSTANCE.getString("teenagerPassword"));
        assertTrue(on.isFinishing());

        TeenagerPasswordActivity off = open();
        assertEquals("关闭未成年人模式", off.binding.tvTitle.getText().toString());
        off.binding.vcivCode.setText("0000");
        assertEquals("1234", SharedUtils.INSTANCE.getString("teenagerPassword"));
        assertFalse(off.isFinishing());
        assertEquals("", off.binding.vcivCode.getText().toString());

        off.binding.vcivCode.setText("1234");
        assertEquals("", SharedUtils.INSTANCE.getString("teenagerPassword"));
        assertTrue(off.isFinishing());
    }
}
