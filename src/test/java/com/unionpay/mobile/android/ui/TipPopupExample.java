package com.unionpay.mobile.android.ui;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shows a tip under a view of an activity, prints whether it shows and its text, taps the close
 * button and prints whether it shows again. Run: mvn -q test -Dtest=TipPopupExample
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TipPopupExample
{
    @Test
    public void run()
    {
        TipPopupTest test = new TipPopupTest();
        test.showTip();
        TipPopup tip = test.tip;
        // The close button is the first child of the tip's content.
        View close = ((android.view.ViewGroup) tip.window.getPopup().getContentView()).getChildAt(0);
        System.out.println("showing: " + tip.isShowing() + ", text: " + tip.textView.getText()
                + ", close button " + tip.closeButtonSize + " px");
        // The first print is "showing: true" with the tip's text, and this one prints false.
        close.performClick();
        System.out.println("after the close button, showing: " + tip.isShowing());
    }
}
