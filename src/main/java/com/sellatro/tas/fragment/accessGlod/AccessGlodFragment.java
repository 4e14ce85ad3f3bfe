/*
 * Shows a three-button tab bar. On view creation, the first button is selected and an
 * InGlodFragment is shown. A click selects the matching button and passes a fresh fragment of the
 * matching type to the parent's showFragment. The parent fragment must be an
 * AccessGlodFragmentMain and the activity a MainFragmentActivity, or the casts throw
 * ClassCastException.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * 出入金 - 首页
 */
public class AccessGlodFragment extends EvenBusFragment implements
		View.OnClickListener {

	// Fragment根布局
	private View rootView;

	// Fragment主容器
	private LinearLayout container;

	// 出入金切换容器
	private RelativeLayout accessGlodContainer;

	// Fragment Tab切换按钮
	private Button inGlodButton;
	private Button outGlodButton;
	private Button checkAccessButton;

	// Fragment 切换
	private InGlodFragment inGlodFragment;
	private OutGlodFragment outGlodFragment;
	private CheckAccessFragment checkAccessFragment;

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {

		inGlodButton.setOnClickListener(this);
		outGlodButton.setOnClickListener(this);
		checkAccessButton.setOnClickListener(this);
	}

	/**
	 * 获取View相关控件
	 */
	private void findViews() {

		// findViews must run before bindListeners and setupDefaultTab, because both of those
		// dereference the views found here.
		container = (LinearLayout) rootView.findViewById(R.id.tas_container);
		accessGlodContainer = (RelativeLayout) rootView
				.findViewById(R.id.tas_access_glod_container);

		inGlodButton = (Button) rootView.findViewById(R.id.tas_in_glod);
		outGlodButton = (Button) rootView.findViewById(R.id.tas_out_glod);
		checkAccessButton = (Button) rootView
				.findViewById(R.id.tas_check_access);
	}

	/**
	 * Set up default tab
	 */
	private void setupDefaultTab() {
		// Reads the screenWidth field of the hosting activity, so the casts here and in the parent
		// calls assume this specific activity and parent type.
		container.setMinimumWidth(((MainFragmentActivity)getActivity()).screenWidth);
		
		// The button highlight is set first, then the parent replaces its content area. The same
		// pair of steps runs in every onClick branch.
		selectTab(R.id.tas_in_glod);
		((AccessGlodFragmentMain) getParentFragment()).showFragment(new InGlodFragment());
	}

	/**
	 * Select tab handle
	 * 
	 * @param tabId
	 */
	private void selectTab(int tabId) {

		// When tabId matches one of the three ids, exactly one button is selected. Any other id
		// leaves all three unselected.
		inGlodButton.setSelected(tabId == R.id.tas_in_glod);
		outGlodButton.setSelected(tabId == R.id.tas_out_glod);
		checkAccessButton.setSelected(tabId == R.id.tas_check_access);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// get rootView
		rootView = inflater.inflate(R.layout.access_glod_fragment, container,
				false);

		// findViews
		this.findViews();

		// bind listeners
		this.bindListeners();

		// setup
		this.setupDefaultTab();

		return rootView;
	}

	// on click
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 入金
		case R.id.tas_in_glod:
			// A new instance is built on every click, even for the tab already shown, so no
			// earlier fragment state is carried over. The field only keeps the latest instance.
			inGlodFragment = new InGlodFragment();
			selectTab(R.id.tas_in_glod);
			((AccessGlodFragmentMain) getParentFragment())
					.showFragment(inGlodFragment);
			break;
		// 出金
		case R.id.tas_out_glod:
			outGlodFragment = new OutGlodFragment();
			selectTab(R.id.tas_out_glod);
			((AccessGlodFragmentMain) getParentFragment()).showFragment(outGlodFragment);
			break;
		// 查询
		case R.id.tas_check_access:
			checkAccessFragment = new CheckAccessFragment();
			selectTab(R.id.tas_check_access);
			((AccessGlodFragmentMain) getParentFragment())
					.showFragment(checkAccessFragment);
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
}
