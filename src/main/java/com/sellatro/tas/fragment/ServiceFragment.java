/*
 * Service screen that only shows the shared fragment_free layout; onInitData loads nothing, and
 * the view is left for the container to attach.
 */
package com.sellatro.tas.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellatro.tas.R;

public class ServiceFragment extends BaseFragment {
    @Override
    protected void onInitData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free, container, false);
    }
}
