/*
 * Shows one news item: the passed title goes in the title bar, and an InformationDetailFragment
 * built from the category, date, source and URL is added into tas_container. The back button is
 * handled by MenuNewsBackListener.
 */
package com.sellatro.tas.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.information.InformationDetailFragment;

public class MenuNewsFragment extends EvenBusFragment {
    private FragmentManager fragmentManager;
    private TextView titleView;
    private TextView backButton;
    private View rootView;
    private String newsCategory = "";
    private String newsDate = "";
    private String newsSource = "";
    private String newsUrl = "";
    private String newsTitle = "";

    /**
     * The values are kept only in fields and are passed on when the view is created.
     */
    public MenuNewsFragment(String category, String date, String source, String url, String title) {
        this.newsCategory = category;
        this.newsDate = date;
        this.newsSource = source;
        this.newsUrl = url;
        this.newsTitle = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.menu_news_fragment, container, false);
        this.titleView = ((TextView) this.rootView.findViewById(R.id.tas_title));
        this.backButton = ((TextView) this.rootView.findViewById(R.id.tas_back_settings));
        this.titleView.setText(this.newsTitle);
        this.backButton.setOnClickListener(new MenuNewsBackListener(this));
        // The title is not passed to the detail fragment; it appears only in this fragment's title
        // bar.
        InformationDetailFragment detailFragment = new InformationDetailFragment(this.newsCategory, this.newsDate, this.newsSource, this.newsUrl);
        // The child manager places the detail fragment inside this fragment's own layout.
        this.fragmentManager = getChildFragmentManager();
        // put the detail fragment into the container and commit the transaction
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.tas_container, detailFragment);
        fragmentTransaction.commit();
        return this.rootView;
    }
}
