/*
 * Adds a path to the base_url string and fetches it with a blocking GET, returning the body as
 * UTF-8. Android forbids calling get on the main thread.
 */
package com.belbevik.core.util;

import com.belbevik.core.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpUtil {
  public static String url(String path) {
    return Utils.getApp().getString(R.string.base_url) + path;
  }

  public static String get(String path) throws IOException {
    // The stream is closed even when reading fails; the IOException still reaches the caller.
    try (InputStream in = new URL(url(path)).openStream()) {
      return ConvertUtils.inputStream2String(in, "UTF-8");
    }
  }
}
