package com.unionpay.mobile.android.nocard.views.listview;

import android.app.Activity;
import android.view.ViewGroup;

import com.unionpay.mobile.android.model.CardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Lays out three cards, the second of type 0, taps the first row and the third row's button, and
 * prints what the listener got. Run: mvn -q test -Dtest=CardListExample
 */
@RunWith(RobolectricTestRunner.class)
public class CardListExample
{
    @Test
    public void run()
    {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	CardListLayoutTest cards = new CardListLayoutTest();
	// Only the second card, of type 0, gets the extra drawable.
	CardListLayout list = cards.layout(new CardItem(1, "工商银行 储蓄卡"),
		new CardItem(0, "招商银行 信用卡"),
		new CardItem(1, "建设银行 储蓄卡"));
	activity.setContentView(list);
	list.getChildAt(0).performClick();
	ViewGroup row = (ViewGroup) list.getChildAt(2);
	// A row's last child is its button.
	row.getChildAt(row.getChildCount() - 1).performClick();
	// This prints "3 rows; listener got [row 0, button 2]".
	System.out.println(list.getChildCount() + " rows; listener got " + cards.reports);
    }
}
