/*
 * Shows a VerticalLiveListFragment over the whole content area for the category in the
 * vertical_live_id extra, or for the default_live_id string when that extra is missing.
 */
package com.belbevik.component_live;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belbevik.component_live.vertical_live.VerticalLiveListFragment;

public class LiveListAty extends FragmentActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String id = getIntent().getStringExtra("vertical_live_id");
    // Only on a fresh start, because after recreation the fragment manager restores the fragment
    // itself, and replacing it again would build a new one and lose its state.
    if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, VerticalLiveListFragment.newInstance(id != null ? id : getString(R.string.default_live_id)))
        .commit();
  }
}
