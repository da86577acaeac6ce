package com.unionpay.mobile.android.global;

/** Sizes shared by the UnionPay views, in px. */
public final class GlobalConfig
{
    /** Height of a row of a card list. */
    public static int itemHeight = 120;

    /** Space between a view and its neighbour. */
    public static int margin = 20;
}
