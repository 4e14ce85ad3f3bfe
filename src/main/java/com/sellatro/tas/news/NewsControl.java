package com.sellatro.tas.news;

import android.os.Bundle;

import com.taldevan.smaetrader.mobile_core.http.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.sellatro.tas.data.sql.NewsSqlStore;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;

/**
 * Builds news request URLs from the news server's address (getUrl(9)) and passes each response
 * to a callback that stores it and posts an event. Results reach callers only as events, never as
 * return values.
 */
public class NewsControl {

	String logTag = "NewsControl-----资讯接口------";
	/** Only the news fetch time; clear() must not wipe the app's settings file. */
	private AccountStore newsStore = new AccountStore("news_store");

	/**
	 * Posts event 2006 with an empty bundle, so listeners get no detail about what went wrong.
	 */
	final void onRequestFailed() {
		Logger.info(logTag, "请求失败");
		Bundle b = new Bundle();
		EventBus.getInstance().post(new MuchEvent(2006, b));
	}

	/**
	 * Returns the cached titles as found, which may be null or empty. Only an empty cache triggers
	 * a fetch of the newest 100 titles up to now. Those arrive later through
	 * NewsTitlesRangeCallback, not in this return value.
	 */
	public ArrayList getCachedNewsTitles(final String classCode, final String key, final int topNum) {
		final NewsSqlStore newsSqlStore = new NewsSqlStore(GlobalApplication
				.getInstance());
		ArrayList titles = newsSqlStore.queryTitles(key, topNum);
		if (titles == null || titles.isEmpty()) {
			// Spaces become %20 so the date can sit in the query string; no other character is
			// escaped.
			requestNewsTitlesByEndDate(classCode, key, DateUtils.getCurrentDateTime()
					.replace(" ", "%20"), "100");
		}
		return titles;
	}

	public void requestNewsParentCodes() {
		String url = GlobalApplication.getInstance().getServiceUrlCache().getUrl(9);
		// Without a server URL, every request method here returns silently and posts no event.
		if (url == null || url.length() <= 0) {
			return;
		}
		url += "/GetNewsParentCode";
		Logger.info(logTag, "url = " + url);
		HttpClient.getInstance().get(url, new NewsHeadCallback(this));
	}

	public void requestNewsDetail(final String code) {
		String url = GlobalApplication.getInstance().getServiceUrlCache().getUrl(9);
		if (url == null || url.length() <= 0) {
			return;
		}
		url += ("/GetNewsDetail?newsid=" + code);
		Logger.info(logTag, "url = " + url);
		HttpClient.getInstance().get(url, new NewsDetailCallback(this));
	}

	public void requestNewsTitlesByTop(final String classcode,
			final String topNum, final String key) {
		String url = GlobalApplication.getInstance().getServiceUrlCache().getUrl(9);
		if (url == null || url.length() <= 0) {
			return;
		}
		// With classcode A and topNum 20, this appends /GetNewsTitles?classcode=A&TopNum=20 to the
		// server URL.
		url += "/GetNewsTitles?classcode=" + classcode + "&TopNum=" + topNum;
		Logger.info(logTag, "url = " + url);
		HttpClient.getInstance().get(url, new MenuNewsTitlesCallback(this, key));
	}

	public void requestNewsTitlesByDate(final String classcode,
			final String key, final String startDate, final String endDate) {
		String url = GlobalApplication.getInstance().getServiceUrlCache().getUrl(9);
		if (url == null || url.length() <= 0) {
			return;
		}
		url += "/GetNewsTitles?classcode=" + classcode + "&StartDate="
				+ startDate + "&EndDate=" + endDate;
		Logger.info(logTag, "url = " + url);
		HttpClient.getInstance().get(url, new NewsTitlesRangeCallback(this, key));
	}

	/**
	 * 获取资讯抬头，缓存过期或为空时重新请求
	 */
	public ArrayList getNewsHeads() {
		final NewsSqlStore newsSqlStore = new NewsSqlStore(GlobalApplication
				.getInstance());
		ArrayList heads = newsSqlStore.queryHeads();
		// An expired store or an empty cache clears newsStore and fetches again. The current,
		// possibly stale heads are still returned now, and event 2003 announces the refresh.
		if (newsStore.isExpired()
				|| heads == null
				|| heads.isEmpty())
		{
			newsStore.clear();
			requestNewsParentCodes();
		}
		// Never returns null, unlike getCachedNewsTitles.
		return heads == null ? new ArrayList() : heads;
	}

	public void requestNewsTitle(final String classcode, final String topNum,
			final String key) {
		String url = GlobalApplication.getInstance().getServiceUrlCache().getUrl(9);
		if (url == null || url.length() <= 0) {
			return;
		}
		// Uses the singular GetNewsTitle path. Its results go through MenuNewsTitlesCallback into
		// NewsTitleHandler, as requestNewsTitlesByTop's do.
		url += "/GetNewsTitle?classcode=" + classcode + "&TopNum=" + topNum;
		Logger.info(logTag, "url = " + url);
		HttpClient.getInstance().get(url, new MenuNewsTitlesCallback(this, key));
	}

	public void requestNewsTitlesByEndDate(final String classcode,
			final String key, final String endDate, final String topNum) {
		String url = GlobalApplication.getInstance().getServiceUrlCache().getUrl(9);
		if (url == null || url.length() <= 0) {
			return;
		}
		url += "/GetNewsTitles?classcode=" + classcode + "&EndDate=" + endDate
				+ "&TopNum=" + topNum;
		Logger.info(logTag, "url = " + url);
		HttpClient.getInstance().get(url, new NewsTitlesRangeCallback(this, key));
	}

	/**
	 * Asks for titles from latestNewsTime up to now. Always returns an empty string; the titles
	 * arrive through NewsTitlesRangeCallback.
	 */
	public String requestNewsTitlesSince(final String classcode,
			final String key, final String latestNewsTime) {
		requestNewsTitlesByDate(classcode, key, DateUtils
				.formatDate(latestNewsTime).replace(" ", "%20"),
				DateUtils.getCurrentDateTime().replace(" ", "%20"));
		return "";
	}

	/**
	 * 获取最新的资讯(默认100条)
	 * 
	 * @param classCode
	 *            新闻分类
	 * @param latestNewsTime
	 *            截止时间，格式化后作为 EndDate
	 */
	public void requestLatestNewsTitle(final String classCode,
			final String key, final String latestNewsTime) {
		// latestNewsTime becomes EndDate, so this fetches up to 100 titles ending at that time,
		// not titles after it.
		requestNewsTitlesByEndDate(classCode, key, DateUtils
				.formatDate(latestNewsTime).replace(" ", "%20"), "100");
	}
}
