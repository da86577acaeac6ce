/*
 * Tests CardListLayout's rows. layout() builds a list whose listener records "row i" or "button
 * i", gives it one extra drawable and creates its rows. The tests check that taps report the right
 * index, that a row's corner rounding follows its position, and that only type 0 rows carry the
 * extra drawable.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unionpay.mobile.android.model.CardItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardListLayoutTest
{
    final List<String> reports = new ArrayList<String>();
    final Drawable extra = new ColorDrawable(0xFF2E7D32);

    CardListLayout layout(CardItem... cards)
    {
	CardListLayout layout = new CardListLayout(RuntimeEnvironment.getApplication(),
		Arrays.asList(cards), new CardListLayout.CardActionListener()
		{
		    public void onItemSelected(int index)
		    {
			reports.add("row " + index);
		    }

		    public void onItemButtonClicked(int index)
		    {
			reports.add("button " + index);
		    }
		});
	// This single drawable is the one the type 0 test expects to find in the row's ImageView.
	layout.setBackgrounds(Arrays.asList(extra));
	// The rows are read right after this call through getChildAt.
	layout.ensureAdapter();
	return layout;
    }

    /**
     * Sets the selector's state and returns the drawable it then shows; with no state arguments
     * that is the normal drawable.
     */
    static GradientDrawable background(View row, int... state)
    {
	Drawable selector = row.getBackground();
	selector.setState(state);
	return (GradientDrawable) selector.getCurrent();
    }

    static void assertBackground(View row, int corners)
    {
	float[] radii = new float[8];
	for (int i = 0; i < 4; i++)
	{
	    // Uses the same bit order as DrawableUtils: bit i gives corner i a radius of 12. For
	    // example, corners 3 fills the first four entries with 12 and the rest with 0.
	    float r = ((corners >> i) & 1) * 12.0F;
	    radii[2 * i] = r;
	    radii[2 * i + 1] = r;
	}
	// The colors compared are the normal and pressed colors of
	// DrawableUtils.createSingleBackground.
	assertEquals(-787971, background(row).getColor().getDefaultColor());
	assertArrayEquals(radii, background(row).getCornerRadii(), 0.0F);
	assertEquals(-12607521, background(row, android.R.attr.state_pressed).getColor().getDefaultColor());
	assertArrayEquals(radii, background(row, android.R.attr.state_pressed).getCornerRadii(), 0.0F);
    }

    @Test
    public void rowAndButtonTapsReportTheirIndex()
    {
	CardListLayout list = layout(new CardItem(1, "A"), new CardItem(1, "B"), new CardItem(1, "C"));
	assertEquals(3, list.getChildCount());
	list.getChildAt(1).performClick();
	ViewGroup row = (ViewGroup) list.getChildAt(2);
	// A row's last child is its button, so this click reports "button 2".
	row.getChildAt(row.getChildCount() - 1).performClick();
	assertEquals("[row 1, button 2]", reports.toString());
    }

    @Test
    public void singleFirstMiddleAndLastRowsGetTheirBackgrounds()
    {
	// A lone row rounds all four corners (15). In a list of three, the first rounds the top two
	// (3), the middle none (0) and the last the bottom two (12).
	assertBackground(layout(new CardItem(1, "A")).getChildAt(0), 15);
	CardListLayout list = layout(new CardItem(1, "A"), new CardItem(1, "B"), new CardItem(1, "C"));
	assertBackground(list.getChildAt(0), 3);
	assertBackground(list.getChildAt(1), 0);
	assertBackground(list.getChildAt(2), 12);
    }

    @Test
    public void onlyTypeZeroRowsGetTheExtraDrawable()
    {
	CardListLayout list = layout(new CardItem(1, "A"), new CardItem(0, "B"));
	// The type 1 row starts with its title, not an ImageView.
	assertFalse(((ViewGroup) list.getChildAt(0)).getChildAt(0) instanceof ImageView);
	assertSame(extra, ((ImageView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getDrawable());
    }
}
