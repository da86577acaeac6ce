package com.dorrevik.request;

import android.net.Uri;
import android.os.AsyncTask;

import com.dorrevik.android.base.data.DataCallback;
import com.dorrevik.to.ResTO;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads an http, https or file URI off the main thread, parses it into a ResTO and hands that, or
 * the error of a failed read or parse, to the callback on the main thread.
 */
public class UriDataRequest extends AsyncTask<Void, Void, Object> {
  private final Uri uri;
  private final DataCallback callback;

  public UriDataRequest(Uri uri, DataCallback callback) {
    this.uri = uri;
    this.callback = callback;
  }

  public void start() {
    // The pool executor lets requests run side by side instead of queueing behind every other
    // AsyncTask on the default serial executor.
    executeOnExecutor(THREAD_POOL_EXECUTOR);
  }

  @Override
  protected Object doInBackground(Void... params) {
    // URL reads file: URIs as well as http and https, which is how the tests serve their page
    // files.
    try (InputStream in = new URL(uri.toString()).openStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // read returns -1 at the end of the stream and blocks until at least one byte arrives, so a
      // 4096-byte buffer never yields 0.
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      return new ResTO(new JSONObject(out.toString("UTF-8")));
    } catch (Exception e) {
      // Returning the exception instead of throwing it carries it to onPostExecute on the main
      // thread.
      return e;
    }
  }

  @Override
  protected void onPostExecute(Object result) {
    if (result instanceof ResTO) {
      callback.onSuccess(result);
    } else {
      // The cast always holds: doInBackground returns either a ResTO or the exception it caught.
      callback.onFailure((Throwable) result);
    }
  }
}
