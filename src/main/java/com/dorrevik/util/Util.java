package com.dorrevik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public final class Util {
  /** Shows the message to the player; a Toast works with any context, not only an Activity. */
  public static void alert(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  /** True while the device has a connected network. */
  public static boolean checkNet(Context context) {
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // When getSystemService gives null, the device counts as offline.
    NetworkInfo info = (manager == null) ? null : manager.getActiveNetworkInfo();
    return (info != null) && info.isConnected();
  }
}
