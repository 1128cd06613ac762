/*
 * Base for fragments that inflate their layout, bind it with ButterKnife, and then run initView,
 * initViewModel and loadInitData in that fixed order before returning the view. The binding lasts
 * as long as the view, not the fragment.
 */
package com.belbevik.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
  private Unbinder mUnbinder;

  protected abstract int getContentViewId();

  protected abstract void initView();

  protected abstract void initViewModel();

  protected abstract void loadInitData();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // false because the fragment manager attaches the view itself.
    View view = inflater.inflate(getContentViewId(), container, false);
    mUnbinder = ButterKnife.bind(this, view);
    initView();
    // View models come after the views so their observers can update bound views; loading comes
    // last so it can use both.
    initViewModel();
    loadInitData();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  /**
   * Scoped to this fragment: the same instance survives recreation and is cleared only when the
   * fragment is gone for good, not when just its view is.
   */
  protected <T extends ViewModel> T getFragmentScopeVM(Class<T> cls) {
    return new ViewModelProvider(this).get(cls);
  }
}
