package com.unionpay.mobile.android.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.mobile.android.global.GlobalConfig;
import com.unionpay.mobile.android.resource.ImageResourceLoader;

  /**
   * Builds the popup content: a close button centred on the right, and scrolling text to its left.
   */
  final class TipViewFactory
    implements TipWindow.TipContentProvider
  {
    final TipPopup tip;
    final int viewId;

    TipViewFactory(TipPopup tip)
    {
      this.tip = tip;
      viewId = 1000;
    }

    @Override
    public final View createContent() {
      RelativeLayout background = new RelativeLayout(this.tip.context);
      background.setBackgroundColor(-503584328);
      background.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

      // Loads the close image by viewId 1000 from ImageResourceLoader; if none is found it falls
      // back to a platform resource id.
      Drawable closeButtonBackground = ImageResourceLoader.getInstance(this.tip.context).getDrawable(this.viewId);
      ImageView closeButton = new ImageView(this.tip.context);
      // The id comes from the hash code so that the scroll view's rule can refer to the button.
      closeButton.setId(closeButton.hashCode());
      if (closeButtonBackground != null)
        closeButton.setBackgroundDrawable(closeButtonBackground);
      else {
        closeButton.setBackgroundResource(17301560);
      }
      closeButton.setOnClickListener(new TipCloseListener(this.tip));
      RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(this.tip.bubbleHeight, this.tip.bubbleHeight);

      // The rule numbers are RelativeLayout constants: 11 aligns to the parent's right, 15 centres
      // vertically, 9 aligns to the parent's left, and 0 places the view to the left of the
      // anchor.
      closeParams.addRule(11, -1);
      closeParams.addRule(15, -1);
      background.addView(closeButton, closeParams);

      // Sets the text view that show() later fills in.
      this.tip.textView = tip.createTextView();

      ScrollView scrollView = new ScrollView(this.tip.context);
      scrollView.addView(this.tip.textView);
      RelativeLayout.LayoutParams scrollParam = new RelativeLayout.LayoutParams(-2, -2);

      scrollParam.addRule(9, -1);
      scrollParam.addRule(15, -1);
      scrollParam.addRule(0, closeButton.getId());

      scrollParam.leftMargin = GlobalConfig.margin;
      background.addView(scrollView, scrollParam);
      return background;
    }
  }
