package com.unionpay.mobile.android.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Backgrounds drawn in code, so the views need no image files. */
public final class DrawableUtils
{
    private static final float RADIUS = 12.0F;

    /**
     * A shape filled with color. Each bit of corners rounds one corner: 1 top left, 2 top right,
     * 4 bottom right, 8 bottom left; so 3 rounds the top two, 12 the bottom two and 0 none.
     */
    public static Drawable createRoundedBackground(int color, int corners)
    {
        // GradientDrawable takes an x and a y radius per corner, in the order top left, top right,
        // bottom right, bottom left. So bit i fills slots 2i and 2i+1; for corners 3, slots 0 to 3
        // get 12.
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++)
        {
            if ((corners & (1 << i)) != 0)
            {
                radii[2 * i] = RADIUS;
                radii[2 * i + 1] = RADIUS;
            }
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /** The background of a row that stands alone: all four corners rounded. */
    public static Drawable createSingleBackground(boolean normal)
    {
        // 15 sets all four corner bits. Passing true gives the idle fill and false the pressed
        // fill, as CardListLayoutTest checks.
        return createRoundedBackground(normal ? -787971 : -12607521, 15);
    }

    /** Shows selected while the view is pressed or selected, and normal otherwise. */
    public static Drawable createSelector(Drawable normal, Drawable selected)
    {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state that matches, so the empty catch-all state must
        // be added last.
        drawable.addState(new int[] { android.R.attr.state_pressed }, selected);
        drawable.addState(new int[] { android.R.attr.state_selected }, selected);
        drawable.addState(new int[0], normal);
        return drawable;
    }
}
