/*
 * A vertical LinearLayout that shows one row per card by calling an inner adapter directly instead
 * of using a ListView. ensureAdapter creates the adapter once and then calls rebuild. rebuild
 * clears all child views, asks the adapter for a new view for each card, and adds each view with
 * the same height, a CardClickListener and a background chosen by the row's place in the list. The
 * adapter tags each row with its position, and notifyItemSelected reads that tag to pass the index
 * to CardActionListener.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.global.GlobalConfig;
import com.unionpay.mobile.android.model.CardItem;
import com.unionpay.mobile.android.utils.DrawableUtils;

import java.util.List;

public final class CardListLayout extends LinearLayout
{
    private static final int defaultHeight = GlobalConfig.itemHeight;

    private Context context = null;

    private List<CardItem> cards = null;
    private CardItemAdapter adapter = null;

    CardActionListener actionListener = null;

    /**
     * -1 means no height has been set, and rebuild then uses GlobalConfig.itemHeight.
     */
    private int height = -1; 
    private Drawable normalBackground = null;
    private List<Drawable> backgrounds = null;
    private Drawable selectedBackground = null;

    public CardListLayout(Context context, List<CardItem> cards,
	    CardActionListener actionListener)
    {
	super(context);
	this.context = context;
	this.cards = cards;

	this.actionListener = actionListener;

	this.setOrientation(VERTICAL);
    }

    /**
     * The view's tag must be the Integer position set in getView; a view without that tag fails on
     * the cast or on unboxing.
     */
    void notifyItemSelected(View view)
    {
	if (actionListener != null)
	{
	    actionListener.onItemSelected((Integer) view.getTag());
	}
    }

    final class CardItemAdapter extends BaseAdapter
    {
	public int getCount()
	{
	    // A null or empty card list gives zero rows.
	    if (cards != null && cards.size() > 0)
	    {
		return cards.size();
	    }

	    return 0;
	}

	public Object getItem(int position)
	{
	    return null;
	}

	public long getItemId(int position)
	{
	    return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    View v = null;

	    if (parent != null)
	    {
		// rebuild passes a null parent, so this step runs only when a real parent is given.
		parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	    }

	    if (convertView == null)
	    {
		Drawable drawable = null;
		CardItem item = cards.get(position);
		// Only cards of type 0 get the first drawable from backgrounds; other cards get null.
		if (item.getType() == 0 && backgrounds != null)
		{
		    drawable = backgrounds.get(0);
		}

		CardItemView itemView = new CardItemView(context, normalBackground, drawable,
			selectedBackground);
		itemView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		v = itemView;
	    }
	    else
	    {
		v = convertView;
	    }
	    // The tag is set every time, so a reused convertView also carries its new position.
	    v.setTag(Integer.valueOf(position));

	    CardItemView item = (CardItemView) v;
	    item.setTitle(cards.get(position).getTitle());
	    item.setButtonClickListener(new View.OnClickListener()
	    {
		@Override
		public void onClick(View v)
		{
		    if (actionListener != null)
		    {
			actionListener.onItemButtonClicked((Integer) v.getTag());
		    }
		}
	    });

	    item.setPosition(position);

	    return v;
	}
    }

    /**
     * Keeps only the list and clears the other two drawables; rows pick up the change on the next
     * rebuild.
     */
    public final void setBackgrounds(List<Drawable> drawables)
    {
	normalBackground = null;
	backgrounds = drawables;
	selectedBackground = null;
    }

    public final void ensureAdapter()
    {
	if (adapter == null)
	{
	    adapter = new CardItemAdapter();
	}

	// rebuild runs on every call, so calling ensureAdapter again refreshes all rows.
	rebuild();
    }

    public final void rebuild()
    {
	this.removeAllViews();

	// rebuild needs an adapter, so calling it before ensureAdapter throws NullPointerException.
	int count = adapter.getCount();

	int h = height;
	if (h == -1)
	{
	    h = defaultHeight;
	}

	// One LayoutParams object is shared by every row.
	LayoutParams lp = new LinearLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT, h);
	for (int i = 0; i < count; i++)
	{
	    View view = adapter.getView(i, null, null);
	    view.setOnClickListener(new CardClickListener(this));

	    this.addView(view, lp);

	    Drawable backImage = null;
	    Drawable backImageSelected = null;
	    // A single row gets the single background. Otherwise the second argument is 3 for the
	    // first row, 12 for the last and 0 for the rest, so three rows get 3, 0 and 12 in that
	    // order.
	    if (count == 1)
	    {
		backImage = DrawableUtils.createSingleBackground(true);
		backImageSelected = DrawableUtils.createSingleBackground(false);
	    }
	    else
	    {
		if (i == 0)
		{
		    backImage = DrawableUtils.createRoundedBackground(-787971, 3);
		    backImageSelected = DrawableUtils.createRoundedBackground(
			    -12607521, 3);
		}
		else if (i == count - 1)
		{
		    backImage = DrawableUtils.createRoundedBackground(-787971, 12);
		    backImageSelected = DrawableUtils.createRoundedBackground(
			    -12607521, 12);
		}
		else
		{
		    backImage = DrawableUtils.createRoundedBackground(-787971, 0);
		    backImageSelected = DrawableUtils.createRoundedBackground(
			    -12607521, 0);
		}
	    }

	    // The two drawables are combined by DrawableUtils.createSelector and set as the row
	    // background, replacing any background the row already had.
	    view.setBackgroundDrawable(DrawableUtils.createSelector(backImage,
		    backImageSelected));
	}
    }

    public interface CardActionListener
    {
	void onItemSelected(int index);

	void onItemButtonClicked(int index);
    }
}
