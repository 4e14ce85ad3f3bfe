/*
 * Hosts the funds screen: a title bar with a back button, plus child fragments managed through
 * getChildFragmentManager. On view creation it adds an AccessGlodFragment tab bar to
 * tas_access_glod_container. That add is skipped when a fragment already occupies the container.
 * The tab bar then calls showFragment, which replaces the content of tas_glod_container. Every
 * child transaction is pushed onto the child back stack. The MuchEvent callback does nothing.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * 出入金 - 主页
 */
public class AccessGlodFragmentMain extends EvenBusFragment implements
		View.OnClickListener, MuchEventSubscriber {

	/**
	 * Fragment根布局
	 */
	private View rootView;

	/**
	 * 返回按钮 && 标题
	 */
	private View backButton;
	private TextView titleView;

	private FragmentManager fragmentManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// get rootView
		rootView = inflater.inflate(R.layout.access_glod_main, container,
				false);

		// The child manager must be set before setupTitle, which uses it for the lookup and the
		// initial add. Child fragments follow this fragment's lifecycle.
		fragmentManager = getChildFragmentManager();

		// findViews
		this.findViews();

		// bind listeners
		this.bindClick();

		// setup title
		this.setupTitle();

		return rootView;
	}

	/**
	 * Title设置
	 */
	private void setupTitle() {

		titleView.setText(R.string.tas_access_glod);

		// Setting the title also installs the default AccessGlodFragment, unless the container
		// still holds the child of an earlier view.
		if (fragmentManager.findFragmentById(R.id.tas_access_glod_container) == null) {
			showDefaultFragment();
		}
	}

	/**
	 * 切换Fragment
	 */
	private void showDefaultFragment() {

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Uses add rather than replace, so the tab bar is placed once. Later showFragment calls
		// target a different container id and leave it in place.
		transaction.add(R.id.tas_access_glod_container,
				new AccessGlodFragment());

		// Adding this to the back stack with a null name makes the initial add reversible by
		// popping the child back stack.
		transaction.addToBackStack(null);
		// Commit the transaction
		transaction.commit();
	}

	/**
	 * Bind listeners
	 */
	private void bindClick() {

		backButton.setOnClickListener(this);
	}

	/**
	 * Find views
	 */
	private void findViews() {

		backButton = rootView.findViewById(R.id.tas_back_settings);
		titleView = (TextView) rootView.findViewById(R.id.tas_title);
	}

	/**
	 * 切换Fragment
	 * 
	 * @param fragment
	 */
	public void showFragment(Fragment fragment) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Replace removes whatever currently sits in tas_glod_container. Each call pushes another
		// back stack entry, so repeated tab clicks accumulate entries.
		transaction.replace(R.id.tas_glod_container, fragment);

		transaction.addToBackStack(null);
		// Commit the transaction
		transaction.commit();
	}

	/**
	 * OnClick
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tas_back_settings:
			((MainFragmentActivity) getActivity()).handleBack();
			break;
		default:
			break;
		}
	}

	/**
	 * 出入金资金实时数据回调
	 */
	@Override
	public void onEventMainThread(MuchEvent event) {
	}
}
