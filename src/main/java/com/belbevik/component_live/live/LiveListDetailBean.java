/*
 * Read-only holder for one live item. Gson fills it from the list JSON by field name, so a key
 * that is missing leaves null or 0.
 */
package com.belbevik.component_live.live;

public class LiveListDetailBean {
  private String id;
  private int opentype;
  private int livestate;
  private String short_title;
  private String title;
  private int pv;
  private String poster;

  public String getId() {
    return id;
  }

  public int getOpentype() {
    return opentype;
  }

  public int getLivestate() {
    return livestate;
  }

  public String getShort_title() {
    return short_title;
  }

  public String getTitle() {
    return title;
  }

  public int getPv() {
    return pv;
  }

  public String getPoster() {
    return poster;
  }
}
