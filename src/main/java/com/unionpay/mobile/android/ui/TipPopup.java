/*
 * Shows a small tip popup with a message and a close button. The constructor measures the message
 * height with the same text style used for display, makes the close button twice that height, and
 * passes a TipViewFactory and that height to TipWindow. TipViewFactory sets textView when it
 * builds the content, so show changes the text only after that.
 */
package com.unionpay.mobile.android.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

public final class TipPopup {
  Context context = null;

  TipWindow window = null;
  TextView textView = null;

  int closeButtonSize;

  public TipPopup(Context context, String message)
  {
      this.context = context;
      // For example, a message 16 pixels high gives a 32-pixel close button; a null message
      // measures 0.
      this.closeButtonSize = measureTextHeight(message) * 2;
      
      TipViewFactory contentProvider = new TipViewFactory(this);
   
      TextPaint textPaint = createTextView().getPaint();
	  if (textPaint != null && message != null)
	  {
	        Rect textBounds = new Rect();
	        textPaint.getTextBounds(message, 0, message.length(), textBounds);
	        int actualTextWidth = textBounds.width();
	    }
      int maxPopupHeight= measureTextHeight(message);
      
      window = new TipWindow(maxPopupHeight, contentProvider);
   
  }
  
  private int measureTextHeight(String text)
	{
		int maxTextHeight = 0;

		TextPaint textPaint = createTextView().getPaint();
		if (textPaint != null && text != null)
		{
			Rect textBounds = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), textBounds);
			 maxTextHeight = textBounds.height();
		}
		return maxTextHeight;
	}
  
  /**
   * Used both for measuring and for display, so measured sizes match the shown text.
   */
  final TextView createTextView()
  {
      TextView popupText = new TextView(context);
      popupText.setTextColor(-10466801);
      popupText.setTextSize(14.0F);
      return popupText;
  }

  public final void dismiss() {
    // Dismisses only when the window and its popup both exist and the popup is showing.
    if ((this.window == null) || (this.window.getPopup() == null) || (!this.window.getPopup().isShowing())) {
      return;
    }
    this.window.getPopup().dismiss();
  }

  public final void show(View target, String text) {
    if ((text != null) && (textView != null)) {
      textView.setText(text);
    }

    window.show(target);
  }

  public final boolean isShowing() {
    return (window != null) && (window.getPopup() != null) && (this.window.getPopup().isShowing());
  }
}
