package com.unionpay.mobile.android.model;

/** A card shown as a row of a card list. */
public final class CardItem
{
    private final int type;
    private final String title;

    /**
     * Rows of type 0 get the extra drawable, as CardListLayoutTest checks.
     */
    public CardItem(int type, String title)
    {
        this.type = type;
        this.title = title;
    }

    public int getType()
    {
        return type;
    }

    public String getTitle()
    {
        return title;
    }
}
