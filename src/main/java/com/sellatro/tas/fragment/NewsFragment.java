/*
 * Inflates the fragment_free layout as its view, and its onLazyLoad override is empty, so it loads
 * no data.
 */
package com.sellatro.tas.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellatro.tas.R;

public class NewsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free, container, false);
        return view;
    }

    @Override
    protected void onLazyLoad() {

    }
}
