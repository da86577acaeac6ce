/*
 * Builds one card row, left to right: an optional image, a title that fills whatever width the
 * image and button leave, and a "详情" button. When a normal background is given, the row's
 * background is a selector from DrawableUtils that shows selectedBackground while the row is
 * pressed or selected. After construction, callers set the title, the button's listener and the
 * row's position, which is kept as the button's tag.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.global.GlobalConfig;
import com.unionpay.mobile.android.utils.DrawableUtils;

/** A card row: the extra drawable when one is given, the title, and a button. */
final class CardItemView extends LinearLayout
{
    private final TextView title;
    private final Button button;

    CardItemView(Context context, Drawable normalBackground, Drawable drawable,
	    Drawable selectedBackground)
    {
	super(context);
	setGravity(Gravity.CENTER_VERTICAL);
	setPadding(GlobalConfig.margin, 0, GlobalConfig.margin, 0);
	// Without a normal background the row keeps its default background, and selectedBackground is
	// ignored even when given.
	if (normalBackground != null)
	{
	    setBackgroundDrawable(DrawableUtils.createSelector(normalBackground,
		    selectedBackground));
	}
	if (drawable != null)
	{
	    ImageView icon = new ImageView(context);
	    icon.setImageDrawable(drawable);
	    addView(icon);
	}
	title = new TextView(context);
	title.setTextColor(-10466801);
	title.setPadding(GlobalConfig.margin, 0, GlobalConfig.margin, 0);
	// Width 0 with weight 1 lets the title take all space left after the icon and button, which
	// keeps the button at the row's right end.
	addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
	button = new Button(context);
	button.setText("详情");
	addView(button);
    }

    void setTitle(String text)
    {
	title.setText(text);
    }

    void setButtonClickListener(OnClickListener listener)
    {
	button.setOnClickListener(listener);
    }

    /** The button's listener reads the row's index back from this tag. */
    void setPosition(int position)
    {
	// The position is boxed here, so a listener reads it back as an Integer.
	button.setTag(Integer.valueOf(position));
    }
}
