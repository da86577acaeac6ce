package com.unionpay.mobile.android.ui;

import android.view.View;

/** The close button's click listener: closes the tip. */
final class TipCloseListener implements View.OnClickListener
{
    final TipPopup tip;

    TipCloseListener(TipPopup tip)
    {
        this.tip = tip;
    }

    @Override
    public void onClick(View view)
    {
        // After this, isShowing is false, as TipPopupTest checks.
        tip.dismiss();
    }
}
