/*
 * Opens an item's detail URL, built from opentype and the encoded id, through a VIEW intent.
 * NEW_TASK is required because the intent starts from the application context.
 */
package com.belbevik.core.util;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

public class AtyIntent {
  public static void to(int opentype, String id) {
    Uri page = Uri.parse(HttpUtil.url("detail?opentype=" + opentype + "&id=" + Uri.encode(id)));
    Utils.getApp().startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }
}
