package com.unionpay.mobile.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Holds a tip's content in a popup window. The content is created here, so the tip's text view
 * exists before the first show. The popup wraps its content instead of clipping it to maxHeight
 * (the height of one line of text), so that the text and the taller close button show in full.
 */
final class TipWindow
{
    interface TipContentProvider
    {
        View createContent();
    }

    private final PopupWindow popup;

    TipWindow(int maxHeight, TipContentProvider contentProvider)
    {
        // createContent runs once, here, so each TipWindow owns a single content view.
        popup = new PopupWindow(contentProvider.createContent(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    PopupWindow getPopup()
    {
        return popup;
    }

    /** Shows the tip under target. */
    void show(View target)
    {
        // showAsDropDown places the popup's top left corner at target's bottom left.
        popup.showAsDropDown(target);
    }
}
