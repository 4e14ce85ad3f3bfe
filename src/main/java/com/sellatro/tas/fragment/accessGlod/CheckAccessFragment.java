/*
 * Queries fund records for a date range and lists them. On view creation the range defaults to the
 * first day of the current month through today, and a query is sent right away. The query button
 * sends it again. The request is sent through OutAccessQuery while a loading dialog is shown. The
 * reply arrives later as a MessageEvent, which pulls the list from BankDataStore, feeds the
 * adapter and switches between the list and an empty/error text. A MuchEvent with id 1002 and a
 * matching FUNCODE also hides the loading dialog and shows the error text. The package-level
 * helpers turn raw type codes, status codes and date strings into display text.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.message.tas.glodAccess.data.OutAccessQueryDataReq;
import com.message.tas.glodAccess.bank.OutAccessQuery;
import com.message.tas.global.BankDataStore;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.EvenBusFragment;
import com.sellatro.tas.fragment.accessGlod.helper.DialogHelper;
import com.sellatro.tas.fragment.accessGlod.date.DatePickerHelper;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;

/**
 * 出入金记录查询
 */

public class CheckAccessFragment extends EvenBusFragment implements
		View.OnClickListener, MuchEventSubscriber, MessageEventSubscriber {

	private View rootView;

	private ListView accessListView;

	/**
	 * View 相关控件
	 */
	TextView startDateView;
	TextView endDateView;

	private Button queryButton;

	private TextView emptyView;

	/**
	 * 出入金数据列表
	 */
	private ArrayList accessList;
	private CheckAccessAdapter adapter;

	// 日期工具
	private DatePickerHelper datePicker = null;

	/**
	 * The list and adapter are built before any view exists. The adapter receives this fragment
	 * along with the list.
	 */
	public CheckAccessFragment() {
		super();

		accessList = new ArrayList<>();
		adapter = new CheckAccessAdapter(this, accessList);
	}

	/**
	 * 查询成交单
	 */
	private void queryAccess() {

		// Shows the loading dialog, then sends a request. Only the event handlers hide the dialog.
		// Each date view's dashes become slashes, and the day bounds are appended: start
		// "yyyy-MM-dd" becomes "yyyy/MM/dd 00:00:00", and end becomes "yyyy/MM/dd 23:59:59". The
		// date views must already hold text, so initData fills them before calling this.
		DialogHelper.getInstance().showLoading(getActivity());

		// step 1 : 构建查询通道
		OutAccessQuery queryService = new OutAccessQuery();

		// step2: 构建查询报文
		OutAccessQueryDataReq dataReq = new OutAccessQueryDataReq();

		// 设置查询条件 YYYY/MM/DD
		dataReq.setApplicationBeginDate(startDateView.getText().toString()
				.replace("-", "/") + " 00:00:00");

		// 设置查询条件 YYYY/MM/DD
		dataReq.setApplicationEndDate(endDateView.getText().toString()
				.replace("-", "/") + " 23:59:59");

		// step 3 : 构建报文及处理数据
		queryService.send(queryService
				.buildOutAccessQueryRequest(dataReq));

	}

	/**
	 * Find Views
	 */
	private void findViews() {

		startDateView = (TextView) rootView
				.findViewById(R.id.tas_start_datetime);
		endDateView = (TextView) rootView.findViewById(R.id.tas_end_datetime);
		accessListView = (ListView) rootView
				.findViewById(R.id.tas_access_list);

		queryButton = (Button) rootView.findViewById(R.id.btn_tas_check_access);

		emptyView = (TextView) rootView.findViewById(R.id.tas_access_data_area);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {

		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	/**
	 * 设置查询日期段（开始日期&结束日期）
	 * 
	 * @return
	 */
	private String[] defaultDateRange() {

		String[] range = new String[2];

		// The end date is filled first because the start date is derived from it.
		range[1] = DateUtils.getCurrentDate();
		range[0] = firstDayOfMonth(range[1]);
		return range;
	}

	/**
	 * 设置查询日期段（本月第一天）
	 * 
	 * @return
	 */
	private String firstDayOfMonth(String date) {

		// Keeps the first two dash-separated parts and appends "01", so "YYYY-MM-DD" becomes
		// "YYYY-MM-01". Input with fewer than two parts throws ArrayIndexOutOfBoundsException.
		String[] parts = date.split("-");

		StringBuffer sb = new StringBuffer();

		sb.append(parts[0]).append("-").append(parts[1]).append("-").append("01");

		return sb.toString();
	}

	/**
	 * 获取出入金类型
	 * 
	 * @param type
	 * @return
	 */
	String getFundTypeName(int type) {

		String fundType = "";
		// Only codes 6 and 2 map to a label. Any other code returns an empty string.
		if (type == 6) {
			fundType = getActivity()
					.getString(R.string.tas_chu_gold);
		} else if (type == 2) {
			fundType = getActivity()
					.getString(R.string.tas_ru_gold);
		}

		return fundType;
	}

	/**
	 * 获取出入金状态
	 * 
	 * @param statusCode
	 * @return
	 */
	String getStatusName(String statusCode) {

		// Starts from the raw code, so a numeric code outside 1–7 is returned unchanged. A
		// non-numeric or null code makes parseInt throw.
		String status = statusCode;

		switch (Integer.parseInt(statusCode)) {
		case 1:
			status = getActivity().getString(R.string.tas_status_pass);
			break;
		case 2:
			status = getActivity().getString(R.string.tas_status_reject);
			break;
		case 3:
			status = getActivity()
					.getString(R.string.tas_status_waitcomfirm);
			break;
		case 4:
			status = getActivity().getString(R.string.tas_status_success);
			break;
		case 5:
			status = getActivity().getString(R.string.tas_status_fail);
			break;
		case 6:
			status = getActivity().getString(R.string.tas_status_doing);
			break;
		case 7:
			status = getActivity()
					.getString(R.string.tas_status_waitcomfirm_auto);
			break;
		default:
			break;
		}

		return status;
	}

	/**
	 * 格式化时间
	 * 
	 * @param dateStr
	 * @return
	 */
	String shortDate(String dateStr) {

		// Drops everything after the first space, then keeps the second and third dash-separated
		// parts. "YYYY-MM-DD hh:mm:ss" gives "MM-DD". Input with fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		String date = dateStr.split(" ")[0];

		String[] strs = date.split("-");

		return strs[1] + "-" + strs[2];
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		// 设置查询日期 and 时间
		String[] dateRange = defaultDateRange();
		// The views are filled before queryAccess, which reads its range from them.
		startDateView.setText(dateRange[0]);
		endDateView.setText(dateRange[1]);

		// 设置查询到的日期数据
		accessListView.setAdapter(adapter);

		// 查询出入金成交单
		queryAccess();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// get rootView
		rootView = inflater.inflate(R.layout.check_access, container, false);

		// onClick also creates the helper if this is still null, so a click cannot hit a null
		// picker.
		datePicker = new DatePickerHelper();

		// findViews
		this.findViews();

		// bind listeners
		this.bindListeners();

		// 设置查询日期 and 时间
		initData();

		return rootView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tas_start_datetime:
		case R.id.tas_end_datetime:
			if (datePicker == null) {
				datePicker = new DatePickerHelper();
			}
			// 日期选择开关未开启
			if (!datePicker.isDialogShowing()) {
				// Both date views open the same range dialog, seeded with both current values. The
				// isDialogShowing check prevents a second dialog from a repeated tap.
				datePicker.showRangeDialog(getActivity(),
						new CheckAccessCallback(this), startDateView.getText().toString(), endDateView
								.getText().toString());
			}
			break;
		case R.id.btn_tas_check_access:
			// 查询出入金成交单
			queryAccess();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		// Only this event id is handled. Any other MessageEvent leaves the loading dialog up.
		if (event.mEventId.equals("353042863")) {
			// 出入金记录查询 - 成交单
			accessList = BankDataStore.getInstance().getTicketList();

			// The field is replaced with the store's list, so the list created in the constructor
			// stops being used.
			if(accessList.isEmpty()){
				// 没有出入金记录
				emptyView.setVisibility(View.VISIBLE);
				accessListView.setVisibility(View.GONE);
				
				//查询状态
				emptyView.setText(R.string.tas_access_query_null);
			}else{
				emptyView.setVisibility(View.GONE);
				accessListView.setVisibility(View.VISIBLE);
			}
			
			adapter.setItems(accessList);

			// Checked after the list is shown. A non-zero code overrides the visibility chosen
			// above, showing the error text even when the list has items.
			int errCode = event.mBundle.getInt("retCode");

			if (errCode != 0) {
				String errMsg = GlobalApplication.getErrorMessage(errCode);

				GlobalApplication.getInstance().showToast(getActivity(), errMsg,
						Toast.LENGTH_SHORT);
				
				// 查询状态
				emptyView.setText(R.string.tas_access_query_error);
				emptyView.setVisibility(View.VISIBLE);
				accessListView.setVisibility(View.GONE);
			}
			
			// Hidden last, so it closes whether the result was empty, filled or an error.
			DialogHelper.getInstance().hideLoading();
		}

	}

	/**
	 * 出入金资金实时数据回调
	 */
	@Override
	public void onEventMainThread(MuchEvent event) {

		// Events without a bundle are ignored.
		if (event.mBundle != null) {

			// Acts only when the event id is 1002 and FUNCODE matches. It then closes the loading
			// dialog opened by queryAccess and shows the error text in place of the list.
			Bundle bundle = event.mBundle;

			// 出入金请求数据 异常
			if (event.mEventId == 1002
					&& "353042862"
							.equals(bundle.getString("FUNCODE"))) {
				// 查询状态
				DialogHelper.getInstance().hideLoading();
				
				// 查询状态
				emptyView.setText(R.string.tas_access_query_error);
				emptyView.setVisibility(View.VISIBLE);
				accessListView.setVisibility(View.GONE);
			}
		}
	}
}
