/*
 * Holds process-wide static settings and builds service endpoint URLs from them. getValidCodeUrl,
 * getAuthenticationUrl and getTerminalDispatchUrl map a group id to a row of a server table. They
 * pick serverUrls or testServerUrls from GlobalApplication's mode, then append a path to the entry
 * at serverIndex. The remaining URL getters append a path to baseUrl. Each price-format call
 * builds a new NumberFormat.
 */
package com.sellatro.tas.global;

import com.sellatro.tas.R;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 应用程序配置类
 *
 */
public class AppConfig {

    /**
     * 是否调试模式
     */
    public static boolean isDebugMode = false;
    /**
     * 是否开启推送
     */
    public static boolean isPushEnabled = true;
    /**
     * 是否开启声音提示
     */
    public static boolean isSoundEnabled = true;
    /**
     * 是否显示开平仓标记（SHOWSUMMARY）
     */
    public static boolean isShowSummary = true;
    /**
     * 是否显示签约解约（SHOWSIGNUNSIGN）
     */
    public static boolean isShowSignUnsign = true;
    /**
     * 是否显示出入金（SHOWACCESSMONEY）
     */
    public static boolean isShowAccessMoney = true;
    /**
     * config.txt 的 SHOWANAQUOTE（未被读取）
     */
    public static boolean isShowAnaQuote = true;
    /**
     * config.txt 的 SHOWLOADINGLOGO（未被读取）
     */
    public static boolean isShowLoadingLogo = true;
    /**
     * 是否显示浮动盈亏
     */
    public static boolean isShowProfit = true;
    /**
     * 服务器列表索引
     */
    public static int serverIndex = 0;
    /**
     * 强制登录
     */
    public static boolean isLoginRequired = false;
    /**
     * 是否有待提示的离线通知（账号在别处登录）
     */
    public static boolean isOfflinePending = false;
    /**
     * 是否接收返回码 10001 的离线通知（每次恢复界面时重新打开）
     */
    public static boolean isOfflineNoticeEnabled = true;
    /**
     * 是否接收结算通知（每次恢复界面时重新打开）
     */
    public static boolean isSettlementNoticeEnabled = true;
    /**
     * 是否有待提示的结算通知
     */
    public static boolean isSettlementPending = false;
    /**
     * 是否已检查新版本
     */
    public static boolean isUpdateChecking = false;
    /**
     * 默认字体色
     */
    public static int defaultTextColor = R.color.white;
    /**
     * 版本信息地址
     */
    public static String updateInfoUrl = "http://203.0.113.10:12007/PhoneService/GetUpdateInfo";

    /**
     * Rows are service types 0 to 3, as produced by the group-id switch in the URL builders, and
     * columns are server indexes. Only row 0 has an entry. For groups 1, 2 or 4 the builders
     * therefore find a row of length 0 and return an empty string.
     */
    public static String[][] serverUrls = new String[][] {
            { "http://203.0.113.10:12000" },
            {},
            {},
            {}
    };
    public static String lineGroup = "0";
    /**
     * Has no initial value, so every baseUrl-based getter must run after it is assigned.
     * Concatenating onto null yields text starting with "null".
     */
    public static String baseUrl;

    /**
     * Same layout as serverUrls. It is chosen instead when mode is 1.
     */
    public static String[][] testServerUrls = new String[][] {
            { "http://203.0.113.20:30004" },
            { },
            { },
            { }
    };

    /**
     * 商品属性链接格式
     */
    public static String goodsPropertiesUrlFormat = "http://%s/QuoteApplicationService/GetGoodsPropertys";
    /**
     * 首页图片数组
     */
    public static final int[][] homeIconResIds = new int[][] {
            {
                    R.drawable.my_choices_home,
                    R.drawable.quotes_home,
                    R.drawable.transaction_home,
                    R.drawable.news_home,
                    R.drawable.sign_home,
                    R.drawable.access_glod_home,
                    R.drawable.notice_home,
                    R.drawable.home_set
            }
    };
    /**
     * 首页菜单图标列表
     */
    public static ArrayList menuIconList = new ArrayList();
    /**
     * 首页菜单文字列表
     */
    public static ArrayList menuTextList = new ArrayList();

    /**
     *  获得验证码地址
     */
    public static String getValidCodeUrl(int groupId, int serverIndex) {
        // Maps group id to table row: 1 gives row 1, 2 gives row 2 and 4 gives row 3. Every other
        // id, such as 0 or 3, falls back to row 0.
        int serviceType = 0;

        switch (groupId) {
            case 1:
                serviceType = 1;
                break;
            case 2:
                serviceType = 2;
                break;
            case 4:
                serviceType = 3;
                break;
        }

        // Stays empty when the row is null or too short for serverIndex. Example: mode 0, groupId
        // 0 and serverIndex 0 read serverUrls[0][0] and append /GetValidCode. With serverIndex 1
        // the length check fails (1 > 1 is false) and "" is returned. serverIndex must not be
        // negative, since a negative index passes the check and the array read throws.
        String url = "";

        // mode 0 reads serverUrls and mode 1 reads testServerUrls. Any other mode returns an empty
        // string.
        switch (GlobalApplication.getInstance().mode) {
            case 0:
                if (serverUrls[serviceType] != null && serverUrls[serviceType].length > serverIndex) {
                    url = serverUrls[serviceType][serverIndex] + "/GetValidCode";
                }
                break;
            case 1:
                if (testServerUrls[serviceType] != null && testServerUrls[serviceType].length > serverIndex) {
                    url = testServerUrls[serviceType][serverIndex] + "/GetValidCode";
                }
                break;
        }
        return url;
    }

    /**
     * 获取价格的数字的格式，以便控制小数位数
     *
     * @param scale 小数位数
     * @return NumberFormat
     */
    public static NumberFormat getPriceNumberFormat(int scale) {
        // getInstance follows the default locale, so the decimal separator may differ by device.
        // Example with scale 3: 1.5 becomes "1.500" and 12345.6789 becomes "12345.679", with no
        // grouping separators.
        NumberFormat format = NumberFormat.getInstance();
        // 禁用数字分割形式
        format.setGroupingUsed(false);
        // 最多保留scale位小数
        format.setMaximumFractionDigits(scale);
        // 最少保留scale位小数
        format.setMinimumFractionDigits(scale);
        return format;
    }

    /**
     * 根据环境获取接口地址
     * @return String[][]
     */
    public static String[][] getServerUrls() {
        // Any mode other than 0 or 1 returns null, so callers must handle a null table.
        switch (GlobalApplication.getInstance().mode) {
            case 0:
                // Returns the live array, so edits by the caller change the table that the URL
                // builders read.
                return serverUrls;
            case 1:
                return testServerUrls;
        }
        return null;
    }

    /**
     * Like every baseUrl getter here, it only appends a path; scheme, host and port come entirely
     * from baseUrl.
     */
    public static String getLoginUrl() {
        return baseUrl + "/Login";
    }

    /**
     *  获得认证地址
     */
    public static String getAuthenticationUrl(int groupId, int serverIndex) {
        // Uses the same group-to-row mapping and mode choice as getValidCodeUrl; only the appended
        // path differs.
        int serviceType = 0;

        switch (groupId) {
            case 1:
                serviceType = 1;
                break;
            case 2:
                serviceType = 2;
                break;
            case 4:
                serviceType = 3;
                break;
        }

        String url = "";

        switch (GlobalApplication.getInstance().mode) {
            case 0:
                if (serverUrls[serviceType] != null && serverUrls[serviceType].length > serverIndex) {
                    url = serverUrls[serviceType][serverIndex] + "/Authentication";
                }
                break;
            case 1:
                if (testServerUrls[serviceType] != null && testServerUrls[serviceType].length > serverIndex) {
                    url = testServerUrls[serviceType][serverIndex] + "/Authentication";
                }
                break;
        }

        return url;
    }

    /**
     * 获取交易所列表地址
     */
    public static String getExchangesUrl() {
        return baseUrl + "/GetExchanges";
    }

    /**
     *  获得终端调度地址
     */
    public static String getTerminalDispatchUrl(int groupId, int serverIndex) {
        // Group 4 reads row 3. With the tables as initialised that row is empty, so the result is
        // "" for any serverIndex.
        int serviceType = 0;

        switch (groupId) {
            case 1:
                serviceType = 1;
                break;
            case 2:
                serviceType = 2;
                break;
            case 4:
                serviceType = 3;
                break;
        }
        String url = "";

        switch (GlobalApplication.getInstance().mode) {
            case 0:
                if (serverUrls[serviceType] != null && serverUrls[serviceType].length > serverIndex) {
                    url = serverUrls[serviceType][serverIndex] + "/TerminalDispatch";
                }
                break;
            case 1:
                if (testServerUrls[serviceType] != null && testServerUrls[serviceType].length > serverIndex) {
                    url = testServerUrls[serviceType][serverIndex] + "/TerminalDispatch";
                }
                break;
        }
        return url;
    }

    /**
     *  获得市场信息地址
     */
    public static String getMarketSortUrl() {
        return baseUrl + "/GetMarketSort";
    }

    /**
     *  获得合约信息地址
     */
    public static String getGoodsInfoUrl() {
        return baseUrl + "/GetGoodsInfo";
    }

    public static String getSettlementPlanUrl() {
        return baseUrl + "/GetSettlementPlan";
    }

    public static String getQuoteHeadDetailUrl() {
        return baseUrl + "/GetQuoteHeadDetail";
    }

    public static String getQuoteHeadStyleUrl() {
        return baseUrl + "/GetQuoteHeadStyle";
    }

    /**
     *  获得取服务器列表地址
     */
    public static String getServerListUrl() {
        return baseUrl + "/GetServerList";
    }
    /**
     * 获得首页菜单图标列表
     *
     * @return ArrayList
     */
    public static ArrayList getMenuIconList() {
        // Returns the shared static list itself, not a copy, so changes made through the result
        // are seen by every later caller.
        return menuIconList;
    }

    /**
     * 获得首页菜单文字列表
     *
     * @return ArrayList
     */
    public static ArrayList getMenuTextList() {
        return menuTextList;
    }

    /**
     * 获取价格的数字的格式，以便控制小数位数
     * @return NumberFormat
     */
    public static NumberFormat getPriceNumberFormat() {
        // Fixed two-digit form with the same settings as getPriceNumberFormat(2). For example, 7
        // becomes "7.00" and 0.125 becomes "0.12".
        NumberFormat format = NumberFormat.getInstance();
        // 禁用数字分割形式
        format.setGroupingUsed(false);
        // 最多保留2位小数
        format.setMaximumFractionDigits(2);
        // 最少保留2位小数
        format.setMinimumFractionDigits(2);
        return format;
    }
}
