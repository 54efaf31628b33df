/*
 * Shows an empty layout and, each time it comes back to the foreground, posts the string "change"
 * through Common.change so whatever observes it can react.
 */
package com.pelrorex.crichunt.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelrorex.crichunt.Common;
import com.pelrorex.crichunt.R;

public class EmptyFragment extends Fragment {

  @Override
  public void onResume() {
    super.onResume();

    Common.change.postValue("change");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_empty, container, false);

    return view;
  }
}
