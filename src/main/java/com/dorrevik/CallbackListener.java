package com.dorrevik;

import android.os.Bundle;

/**
 * Answers of the Dorrevik SDK and of its widgets. Every callback does nothing unless the caller
 * overrides it.
 */
public class CallbackListener {
  public void onLoginSuccess(Bundle values) {
  }

  public void onLoginError(DorrevikError error) {
  }

  public void onSwitchAccountAndRestart() {
  }

  public void onMemberCenterBack() {
  }

  public void onMemberCenterError(DorrevikError error) {
  }

  public void onLogoutSuccess() {
  }

  public void onLogoutError(DorrevikError error) {
  }

  public void onPaymentSuccess(String extInfo_back) {
  }

  public void onPaymentError(DorrevikError error, String extInfo_back) {
  }

  public void onInfoSuccess(Bundle values) {
  }

  public void onInfoError(DorrevikError error) {
  }

  /**
   * PagedAdapterTest overrides this to see that a failed page request, one that throws rather than
   * returns an error code, ends up here.
   */
  public void onError(Error error) {
  }
}
