// Stand-in for the Dorrevik sign-in and payment SDK, which is not rebuilt here. It shows no dialog:
// each call answers its listener at once. The account that signs in is the Bundle given to
// setAccount, and payments answer unpaid unless a test's own call to setPaying lets them through.
package com.dorrevik;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Dorrevik {
  private static Bundle account;
  private static boolean paying;
  private boolean signedIn;

  /** The account that signs in: dj_mid, dj_username, dj_nickname, dj_token and the info keys. */
  public static void setAccount(Bundle values) {
    account = values;
  }

  /** For a test's own call only. */
  public static void setPaying(boolean pay) {
    paying = pay;
  }

  public static Dorrevik getInstance(Context context, String appId, String appKey,
      String partnerId, String appSecret) {
    return new Dorrevik();
  }

  public void showDorrevikIconAfterLogined(boolean show) {
  }

  public void setInitLocation(int location) {
  }

  public void resume(Activity activity) {
  }

  public void pause() {
  }

  public void destroy() {
  }

  public void openLoginDialog(Context context, CallbackListener listener) {
    if (account == null) {
      listener.onLoginError(new DorrevikError("1", "no account"));
      return;
    }
    signedIn = true;
    listener.onLoginSuccess(account);
  }

  public void getInfo(Context context, CallbackListener listener) {
    if (signedIn) {
      listener.onInfoSuccess(account);
    } else {
      listener.onInfoError(new DorrevikError("2", "not signed in"));
    }
  }

  public void logout(Context context, CallbackListener listener) {
    signedIn = false;
    listener.onLogoutSuccess();
  }

  public void openMemberCenterDialog(Context context, CallbackListener listener) {
    listener.onMemberCenterBack();
  }

  public void openPaymentDialog(Context context, long fee, String subject, String orderId,
      CallbackListener listener) {
    if (paying) {
      listener.onPaymentSuccess(orderId);
    } else {
      listener.onPaymentError(new DorrevikError("3", "unpaid"), orderId);
    }
  }
}
