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
   * Builds the tip's content view: a RelativeLayout with a close image centred on the right and a
   * scrolling TextView centred on the left. The TextView stops at the close button's left edge. It
   * reads context and closeButtonSize from the TipPopup it was built with. It writes the new
   * TextView back into that popup's textView field, where TipPopup.show puts new text. The close
   * button's listener, TipCloseListener, is also bound to the same TipPopup.
   */
  final class TipViewFactory
    implements TipWindow.TipContentProvider
  {
    final TipPopup tip;
    final int viewId;

    TipViewFactory(TipPopup tip)
    {
      this.tip = tip;
      // Fixed resource key used when looking up the close image.
      viewId = 1000;
    }

    @Override
    public final View createContent() {
      RelativeLayout background = new RelativeLayout(this.tip.context);
      background.setBackgroundColor(-503584328);
      background.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));

      // Loads the close image by viewId 1000 from ImageResourceLoader; if none is found it falls
      // back to the platform's close icon.
      Drawable closeButtonBackground = ImageResourceLoader.getInstance(this.tip.context).getDrawable(this.viewId);
      ImageView closeButton = new ImageView(this.tip.context);
      // The button needs an id for the scroll view's LEFT_OF rule below to refer to it.
      closeButton.setId(closeButton.hashCode());
      if (closeButtonBackground != null)
        closeButton.setBackgroundDrawable(closeButtonBackground);
      else {
        closeButton.setBackgroundResource(android.R.drawable.ic_menu_close_clear_cancel);
      }
      closeButton.setOnClickListener(new TipCloseListener(this.tip));
      // The button is square, and its side comes from TipPopup: twice the measured text height.
      RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(this.tip.closeButtonSize, this.tip.closeButtonSize);

      closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      closeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      background.addView(closeButton, closeParams);

      // Each call replaces the popup's textView with a new one, so show writes to the most
      // recently built content.
      this.tip.textView = tip.createTextView();

      ScrollView scrollView = new ScrollView(this.tip.context);
      scrollView.addView(this.tip.textView);
      RelativeLayout.LayoutParams scrollParam = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      scrollParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
      scrollParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      // Makes the scroll view end where the close button begins, so the text never runs under it.
      scrollParam.addRule(RelativeLayout.LEFT_OF, closeButton.getId());

      scrollParam.leftMargin = GlobalConfig.margin;
      background.addView(scrollView, scrollParam);
      return background;
    }
  }
