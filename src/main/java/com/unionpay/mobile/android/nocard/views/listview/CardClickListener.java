package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

/** A row's click listener: reports the row to its list. */
final class CardClickListener implements View.OnClickListener
{
    final CardListLayout layout;

    CardClickListener(CardListLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        // The row view itself is passed, and CardListLayout reports its index.
        layout.notifyItemSelected(view);
    }
}
