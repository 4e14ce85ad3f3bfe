/*
 * Returns a bare FrameLayout built from the inflater's context. It uses no layout file, does not
 * attach to the container and keeps no state, so it is cheap to create and replace.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sellatro.tas.fragment.BaseFragment;

/**
 * Empty page that holds a trade tab until its real page is installed.
 */
public class LoadingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
