/*
 * Each test starts with a "卡号" tip shown under the only view of a new activity. The tests check
 * that the tip shows its text, and that it closes either through the first child of its content,
 * the close button, or through dismiss.
 */
package com.unionpay.mobile.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipPopupTest
{
    TipPopup tip;

    @Before
    public void showTip()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View target = new View(activity);
        activity.setContentView(target);
        // The tip is created first and gets its text only when shown.
        tip = new TipPopup(activity, "卡号");
        tip.show(target, "请输入正确的卡号");
    }

    @Test
    public void showsTheTextAndClosesWithItsButton()
    {
        assertTrue(tip.isShowing());
        assertEquals("请输入正确的卡号", tip.textView.getText().toString());
        ((ViewGroup) tip.window.getPopup().getContentView()).getChildAt(0).performClick();
        // The click on the close button dismissed the tip.
        assertFalse(tip.isShowing());
    }

    @Test
    public void dismissClosesAShownTip()
    {
        tip.dismiss();
        assertFalse(tip.isShowing());
    }
}
