package com.dorrevik;

/** An error code and message that the SDK hands to a CallbackListener. */
public class DorrevikError {
  private final String mErrorCode;
  private final String mErrorMessage;

  /**
   * Neither value is checked, so either may be null.
   */
  public DorrevikError(String errorCode, String errorMessage) {
    mErrorCode = errorCode;
    mErrorMessage = errorMessage;
  }

  public String getMErrorCode() {
    return mErrorCode;
  }

  public String getMErrorMessage() {
    return mErrorMessage;
  }
}
