/*
 * Starts the Android application process and acts as the shared hub that screens and services
 * reach through the static getInstance. onCreate runs the core initializer, parses config.txt from
 * the assets into AppConfig flags and server address tables, builds the main menu lists from those
 * flags, installs StrictMode policies, and only then publishes the instance and reads the quote
 * colour. After start-up, callers read and change record lists and maps that are created on first
 * use, plus a websocket manager, a Volley queue and login fields; resetState and clearAllLists
 * each empty a different subset of that state. Connection changes arrive through
 * setConnectionState, which forwards them to the registered MainFragmentActivity, and the service
 * start and stop helpers pair Android service intents with closing named sockets. Further helpers
 * turn numeric server codes into localized strings, pack and unpack goods signs, and reformat
 * server time text.
 */
package com.sellatro.tas.global;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.message.tas.address.ServiceUrlCache;
import com.message.tas.socket.WebSocketManager;
import com.message.tas.tradenum.data.MarketParameterRuleData;
import com.message.tas.tradenum.data.QueryContentRightData;
import com.taldevan.smaetrader.mobile_core.startup.CoreInitializer;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.R;
import com.sellatro.tas.business.data.GoodsSign;
import com.sellatro.tas.business.data.get.GetBusinessLoginData;
import com.sellatro.tas.data.ClickButtonStateData;
import com.sellatro.tas.data.sql.NewsSqlStore;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.trade.data.AccountInfoNewData;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.MarketInfoData;
import com.sellatro.tas.trade.data.RiskRateData;
import com.sellatro.tas.view.MainFragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Process-wide Application object that holds session state in plain fields: account data, record
 * lists, tokens and connection state. Most getters create their collection on first use and never
 * return null. Only setConnectionState, setLoginAccount and getRequestQueue are synchronized; the
 * rest of the state has no locking.
 */
public class GlobalApplication extends Application {
    /**
     * Assigned at the end of onCreate, after super.onCreate. Until then getInstance returns null,
     * and so does every helper that reaches this object through it, including the static
     * getErrorMessage and the instance methods that call getInstance internally.
     */
    private static GlobalApplication instance;
    public static boolean exitOnBack = false;
    /**
     * Raw list shared by the whole process. onCreate empties it at start-up, and no method in this
     * class adds to it, so its contents come entirely from other classes.
     */
    public static ArrayList activityStack = new ArrayList();
    /**
     * Overwritten in onCreate with the value AccountStore returns, so the 0 here is only seen by
     * code that runs while onCreate is still in progress.
     */
    public static int quotationColor = 0;
    /**
     * The four static fund totals here are shared process-wide. resetState sets all four back to
     * 0.0 together; clearAllLists leaves them untouched.
     */
    public static double gainDeficit = 0.0D;
    public static double netWorth = 0.0D;
    public static double availMargin = 0.0D;
    public static double riskRatio = 0.0D;
    public ArrayList loginAccountList = new ArrayList();
    /**
     * Stays null until getHoldList creates it. resetState clears it only if it already exists and
     * never creates it; clearAllLists does not touch it at all.
     */
    private ArrayList holdList;
    /**
     * Holds the last value passed to setConnectionState. Only 0, 1 and 2 cause callbacks there,
     * and a 0 also blanks loginAccount before the callbacks run.
     */
    private int connectionState = 0;
    private String userName;
    private int unusedCounter = 0;
    /**
     * Starts as "1". No method in this class reads or changes it.
     */
    private String sortType = "1";
    private int accountType = 0;
    /**
     * The empty string means no token has been made yet. getToken generates one and caches it on
     * demand; clearToken, and resetState through it, restore the empty string so that the next
     * getToken produces a fresh one.
     */
    private String token = "";
    /**
     * Null until setAccountInfo runs or getAccountInfo is first called; getAccountInfo then stores
     * and returns an empty AccountInfoNewData.
     */
    private AccountInfoNewData accountInfo;
    private ArrayList accountList;
    private ArrayList fillList;
    private ArrayList entrustList;
    private ArrayList summaryList;
    private ArrayList accountCostList;
    private ArrayList orderRecordList;
    private ArrayList orderDetailList;
    private ArrayList exchangeList;
    private ArrayList marketRuleList;
    private ArrayList newsList;
    private ArrayList contentRightList;
    private ArrayList slotList;
    private ArrayList symbolList;
    private ArrayList noticeList;
    /**
     * Map from String keys to MarketData. isSubscribed looks up the key made of exchangeCode
     * followed by the code, and both clearAllLists and resetState empty the map.
     */
    private HashMap stateMap;
    /**
     * Read before stateMap in isSubscribed, so a key present here wins with result 2. resetState
     * empties it; clearAllLists does not.
     */
    private HashMap pendingMap;
    private HashMap chartPlanMap;
    private String accountNo;
    private String clientId;
    /**
     * Written only through the synchronized setLoginAccount. setConnectionState(0) resets it to
     * the empty string.
     */
    private String loginAccount = "";
    /**
     * Created lazily by getWebsocketManager. resetState reads this field directly, without the
     * getter, so it closes sockets only when a manager already exists and never creates one.
     */
    private WebSocketManager websocketManager;
    /**
     * Built by the first getRequestQueue call under this object's lock, then reused for the rest
     * of the process.
     */
    private RequestQueue requestQueue;
    private String sessionToken;
    private String defaultServerUrl = "http://203.0.113.162:8080/QuoteApplicationService";
    /**
     * Created lazily by getServiceUrlCache. clearAllLists clears it; resetState leaves it.
     */
    private ServiceUrlCache serviceUrlCache;
    private String clientKey = "";
    /**
     * Holds the Toast that showToast displayed last, so the next call can cancel it before showing
     * a new one.
     */
    private Toast toast;
    private String loginName;
    private String orderType = "1";
    private ArrayList marketInfoList;
    /**
     * Prefix that isSubscribed puts in front of every code it looks up. With "100" and code "ABC"
     * the key compared is "100ABC". setExchangeCode changes which map keys match.
     */
    private String exchangeCode = "100";
    /**
     * Created on the first getClickButtonState call with its state set to 0, then shared by every
     * caller.
     */
    private ClickButtonStateData clickButtonState;
    private ArrayList riskRateList;
    private GetBusinessLoginData businessLoginData;
    /**
     * Starts as "epm" and changes only through setProductCode.
     */
    private String productCode = "epm";
    private ArrayList selectedList;
    /**
     * Receives the callbacks from setConnectionState. While it is null those callbacks are skipped
     * and only the state value is stored.
     */
    private MainFragmentActivity mainActivity;
    /**
     * Set through setFragmentHost. No method in this class reads it back.
     */
    private MainFragmentActivity fragmentHost;
    /**
     * Starts at 1 and changes only through setLastSlotId.
     */
    private int lastSlotId = 1;
    public int mode = 0;
    /**
     * 1 once loading the service addresses has failed; decides the text of the reload prompt.
     */
    public int addressState = 0;
    /**
     * Set through setPageIndex. No getter in this class returns it.
     */
    private int pageIndex = 0;
    public boolean loggedIn = false;
    public int lineCount = 1;
    private int timeoutMillis = 500;
    private String statusFlag = "1";
    private String separator = "  ";
    /**
     * Private, with no assignment in this class other than its initializer. getMaxMarginRate
     * therefore always returns 100.0, and getMinMarginRate returns 0.0 from the next field in the
     * same way.
     */
    private double maxMarginRate = 100.0;
    private double minMarginRate = 0.0;
    public String numberPattern = "0.00";
    private String pageSize = "80";
    private int spareCounter = 0;
    public boolean isDebug = false;

    /**
     * Appends one drawable id and one string id per menu entry to two AppConfig lists. The ids are
     * added in pairs, so index i in both lists describes the same entry, as long as the lists were
     * the same length beforehand.
     */
    private void initMenuItems() {
        // Entries are appended to whatever lists AppConfig returns; this method clears neither of
        // them first.
        ArrayList imgList = AppConfig.getMenuIconList();
        ArrayList textList = AppConfig.getMenuTextList();
        // The four fixed entries always come first, in this order, ahead of the optional ones.
        imgList.add(R.drawable.my_choices_home);
        textList.add(R.string.tas_menu_choice_my);
        imgList.add(R.drawable.quotes_home);
        textList.add(R.string.tas_menu_market_fenlei);
        imgList.add(R.drawable.transaction_home);
        textList.add(R.string.tas_menu_trade);
        imgList.add(R.drawable.news_home);
        textList.add(R.string.tas_menu_message);
        // Both flags are set by loadConfig, which onCreate runs just before this. When config.txt
        // has no SHOWSIGNUNSIGN or SHOWACCESSMONEY line, the AppConfig defaults decide. With both
        // flags off the method adds 6 entries; with both on it adds 8.
        if (AppConfig.isShowSignUnsign) {
            imgList.add(R.drawable.sign_home);
            textList.add(R.string.tas_sign);
        }
        // When both optional entries are shown, this one sits after the sign entry, because the
        // checks run in this order.
        if (AppConfig.isShowAccessMoney) {
            imgList.add(R.drawable.access_glod_home);
            textList.add(R.string.tas_access_glod);
        }
        // Notice and settings are added whatever the flags say, so settings is always the last
        // entry this method adds.
        imgList.add(R.drawable.notice_home);
        textList.add(R.string.tas_menu_notice);
        imgList.add(R.drawable.home_set);
        textList.add(R.string.tas_menu_settings);
    }

    /**
     * 加载config.txt配置
     */
    private void loadConfig() {
        // The asset is read into a single array sized from available() and is then decoded as
        // UTF-8 text. Lines are handled one at a time, and the first matching key prefix decides
        // what each line sets.
        try {
            // The asset name is fixed. A missing asset throws IOException, which the catch at the
            // end turns into a printed stack trace.
            InputStream fs = getAssets().open("config.txt");
            byte[] bytes = null;
            if (fs.available() != 0) {
                bytes = new byte[fs.available()];
                fs.read(bytes);
            }
            // The stream is closed before parsing starts, so the parsing that follows works only
            // on the bytes already copied into the array.
            fs.close();
            // Lines are split on CRLF only. With bare LF line endings the whole file becomes one
            // entry, and only the key at its very start is matched.
            String[] strArray = new String(bytes, "utf-8").split("\r\n");
            // The lines are handled in file order. For a key that appears twice, the later line
            // overwrites the earlier result.
            for (int i = 0; i < strArray.length; i++) {
                // The line is split on every "=", and only keyValue[1] is used as the value. A value
                // that itself contains "=" is therefore cut at its first "=".
                String[] keyValue = strArray[i].split("=");
                // Lines that begin with # are comments and match no key, even though keyValue has
                // already been split for them.
                if (!strArray[i].startsWith("#")) {
                    String[] servicePart;
                    // Keys are matched by prefix with startsWith. A key whose name begins with an
                    // earlier key's name is therefore taken by the earlier branch.
                    // "V_VERIFICATIONURL" does not begin with "VERIFICATIONURL", so it reaches its
                    // own branch. For the on/off keys, only "1" and "0" change the flag; any other
                    // value leaves the current AppConfig value as it is.
                    if (strArray[i].startsWith("SHOWSUMMARY")) {
                        // Only the exact strings "1" and "0" are compared, so a value with a
                        // trailing space, such as "1 ", leaves the flag as it was.
                        if (keyValue[1].equals("1")) {
                            AppConfig.isShowSummary = true;
                        } else if (keyValue[1].equals("0")) {
                            AppConfig.isShowSummary = false;
                        }
                    } else if (strArray[i].startsWith("UPDATAURL")) {
                        // The raw value is stored without trimming or checking, cut at any second
                        // "=" by the split above.
                        AppConfig.updateInfoUrl = keyValue[1];
                    } else if (strArray[i].startsWith("VERIFICATIONURL")) {
                        // Worked example: the value "{0#h1,h2@2#h3}" loses its braces and becomes
                        // "0#h1,h2@2#h3". That splits into the parts "0#h1,h2" and "2#h3", which
                        // fill slot 0 with {h1, h2} and slot 2 with {h3}. Slots 1 and 3 stay null.
                        String[][] serverInfo = null;
                        keyValue[1] = keyValue[1].replace("{", "").replace("}", "");
                        servicePart = keyValue[1].split("@");
                        // The table always has exactly four slots, numbered 0 to 3. Slots that no
                        // part names remain null, so readers of AppConfig.serverUrls must allow
                        // for null rows.
                        serverInfo = new String[4][];
                        // Only the first character of each part picks the slot, so "10#x" goes to
                        // slot 1. A part that begins with any other character is ignored, and a
                        // later part for the same slot replaces an earlier one.
                        for (int j = 0; j < servicePart.length; j++) {
                            if (servicePart[j].startsWith("0")) {
                                // Only tmp[1], the text between the first and second "#", is used;
                                // anything after a second "#" is dropped. A part without "#" gives
                                // tmp.length 1 and sets nothing.
                                String[] tmp = servicePart[j].split("#");
                                if (tmp.length >= 2) {
                                    // The comma split keeps empty items in the middle, so "a,,b"
                                    // yields three entries, one of them empty. Trailing empty
                                    // items are dropped, as String.split does.
                                    serverInfo[0] = tmp[1].split(",");
                                }
                            } else if (servicePart[j].startsWith("1")) {
                                String[] tmp = servicePart[j].split("#");
                                if (tmp.length >= 2) {
                                    serverInfo[1] = tmp[1].split(",");
                                }
                            } else if (servicePart[j].startsWith("2")) {
                                String[] tmp = servicePart[j].split("#");
                                if (tmp.length >= 2) {
                                    serverInfo[2] = tmp[1].split(",");
                                }
                            } else if (servicePart[j].startsWith("3")) {
                                String[] tmp = servicePart[j].split("#");
                                if (tmp.length >= 2) {
                                    serverInfo[3] = tmp[1].split(",");
                                }
                            }
                        }
                        // The whole table is replaced, so a slot that this line does not name
                        // becomes null even if an earlier VERIFICATIONURL line had filled it.
                        AppConfig.serverUrls = serverInfo;
                    } else if (strArray[i].startsWith("V_VERIFICATIONURL")) {
                        // Parsed exactly like the VERIFICATIONURL branch above, but the resulting
                        // table is stored in AppConfig.testServerUrls.
                        String[][] serverInfo = null;
                        keyValue[1] = keyValue[1].replace("{", "").replace("}", "");
                        servicePart = keyValue[1].split("@");
                        serverInfo = new String[4][];
                        for (int j = 0; j < servicePart.length; j++) {
                            if (servicePart[j].startsWith("0")) {
                                String[] tmp = servicePart[j].split("#");
                                if (tmp.length >= 2) {
                                    serverInfo[0] = tmp[1].split(",");
                                }
                            } else if (servicePart[j].startsWith("1")) {
                                String[] tmp = servicePart[j].split("#");
                                if (tmp.length >= 2) {
                                    serverInfo[1] = tmp[1].split(",");
                                }
                            } else if (servicePart[j].startsWith("2")) {
                                String[] tmp = servicePart[j].split("#");
                                if (tmp.length >= 2) {
                                    serverInfo[2] = tmp[1].split(",");
                                }
                            } else if (servicePart[j].startsWith("3")) {
                                String[] tmp = servicePart[j].split("#");
                                if (tmp.length >= 2) {
                                    serverInfo[3] = tmp[1].split(",");
                                }
                            }
                        }
                        // Just as in the branch above, an earlier V_VERIFICATIONURL table is
                        // discarded as a whole, not merged.
                        AppConfig.testServerUrls = serverInfo;
                    } else if (strArray[i].startsWith("SHOWSIGNUNSIGN")) {
                        if (keyValue[1].equals("1")) {
                            AppConfig.isShowSignUnsign = true;
                        } else if (keyValue[1].equals("0")) {
                            AppConfig.isShowSignUnsign = false;
                        }
                    } else if (strArray[i].startsWith("SHOWACCESSMONEY")) {
                        if (keyValue[1].equals("1")) {
                            AppConfig.isShowAccessMoney = true;
                        } else if (keyValue[1].equals("0")) {
                            AppConfig.isShowAccessMoney = false;
                        }
                    } else if (strArray[i].startsWith("SHOWANAQUOTE")) {
                        // As with the other on/off keys, only "1" and "0" change this flag; any
                        // other value keeps the current AppConfig setting.
                        if (keyValue[1].equals("1")) {
                            AppConfig.isShowAnaQuote = true;
                        } else if (keyValue[1].equals("0")) {
                            AppConfig.isShowAnaQuote = false;
                        }
                    } else if (strArray[i].startsWith("SHOWLOADINGLOGO")) {
                        if (keyValue[1].equals("1")) {
                            AppConfig.isShowLoadingLogo = true;
                        } else if (keyValue[1].equals("0")) {
                            AppConfig.isShowLoadingLogo = false;
                        }
                    } else if (strArray[i].startsWith("VALIDTIMETYPEENABLE")) {
                        // this key is ignored
                    } else if (strArray[i].startsWith("CHANGETAB")) {
                        // Integer.parseInt throws NumberFormatException for a value that is not a
                        // number. Only IOException is caught below, so that exception leaves
                        // loadConfig and is thrown out of onCreate.
                        AppConfig.serverIndex = Integer.parseInt(keyValue[1]);
                    }
                }
            }
        } catch (IOException ex) {
            // A failed read only prints the stack trace. Every AppConfig value not set before the
            // failure keeps its default, and initMenuItems still runs afterwards.
            ex.printStackTrace();
        }
    }

    /**
     * A switch maps the numeric result code to a string resource. Every branch fetches the text
     * through getInstance(), so this static method works only after onCreate has stored the
     * instance. Every path assigns message before the single return, and the default branch covers
     * codes that have no case.
     */
    public static String getErrorMessage(int code) {
        String message;
        // Codes fall into numeric bands. Within a band, code N maps to the resource error_code_N,
        // and a number inside a band that has no case takes the default branch.
        switch (code) {
            // Code 1 has no case and goes to the default branch, as do 32 through 35; 0 and 2
            // through 31 each have their own resource.
            case 0:
                message = getInstance().getString(R.string.error_code_0);
                break;
            case 2:
                message = getInstance().getString(R.string.error_code_2);
                break;
            case 3:
                message = getInstance().getString(R.string.error_code_3);
                break;
            case 4:
                message = getInstance().getString(R.string.error_code_4);
                break;
            case 5:
                message = getInstance().getString(R.string.error_code_5);
                break;
            case 6:
                message = getInstance().getString(R.string.error_code_6);
                break;
            case 7:
                message = getInstance().getString(R.string.error_code_7);
                break;
            case 8:
                message = getInstance().getString(R.string.error_code_8);
                break;
            case 9:
                message = getInstance().getString(R.string.error_code_9);
                break;
            case 10:
                message = getInstance().getString(R.string.error_code_10);
                break;
            case 11:
                message = getInstance().getString(R.string.error_code_11);
                break;
            case 12:
                message = getInstance().getString(R.string.error_code_12);
                break;
            case 13:
                message = getInstance().getString(R.string.error_code_13);
                break;
            case 14:
                message = getInstance().getString(R.string.error_code_14);
                break;
            case 15:
                message = getInstance().getString(R.string.error_code_15);
                break;
            case 16:
                message = getInstance().getString(R.string.error_code_16);
                break;
            case 17:
                message = getInstance().getString(R.string.error_code_17);
                break;
            case 18:
                message = getInstance().getString(R.string.error_code_18);
                break;
            case 19:
                message = getInstance().getString(R.string.error_code_19);
                break;
            case 20:
                message = getInstance().getString(R.string.error_code_20);
                break;
            case 21:
                message = getInstance().getString(R.string.error_code_21);
                break;
            case 22:
                message = getInstance().getString(R.string.error_code_22);
                break;
            case 23:
                message = getInstance().getString(R.string.error_code_23);
                break;
            case 24:
                message = getInstance().getString(R.string.error_code_24);
                break;
            case 25:
                message = getInstance().getString(R.string.error_code_25);
                break;
            case 26:
                message = getInstance().getString(R.string.error_code_26);
                break;
            case 27:
                message = getInstance().getString(R.string.error_code_27);
                break;
            case 28:
                message = getInstance().getString(R.string.error_code_28);
                break;
            case 29:
                message = getInstance().getString(R.string.error_code_29);
                break;
            case 30:
                message = getInstance().getString(R.string.error_code_30);
                break;
            case 31:
                message = getInstance().getString(R.string.error_code_31);
                break;
            // Above 31 the low codes are sparse. Only 36, 63, 66, 80, 81, 92 and 99 have cases,
            // and every other value under 110 takes the default branch.
            case 36:
                message = getInstance().getString(R.string.error_code_36);
                break;
            case 63:
                message = getInstance().getString(R.string.error_code_63);
                break;
            case 66:
                message = getInstance().getString(R.string.error_code_66);
                break;
            case 80:
                message = getInstance().getString(R.string.error_code_80);
                break;
            case 81:
                message = getInstance().getString(R.string.error_code_81);
                break;
            case 92:
                message = getInstance().getString(R.string.error_code_92);
                break;
            case 99:
                message = getInstance().getString(R.string.error_code_99);
                break;
            // In the band from 110 to 151, the codes 113, 114, 116, 118 and 146 to 149 have no
            // case and get the unknown-code text. The others, including the run 119 to 145, each
            // have one.
            case 110:
                message = getInstance().getString(R.string.error_code_110);
                break;
            case 111:
                message = getInstance().getString(R.string.error_code_111);
                break;
            case 112:
                message = getInstance().getString(R.string.error_code_112);
                break;
            case 115:
                message = getInstance().getString(R.string.error_code_115);
                break;
            case 117:
                message = getInstance().getString(R.string.error_code_117);
                break;
            case 119:
                message = getInstance().getString(R.string.error_code_119);
                break;
            case 120:
                message = getInstance().getString(R.string.error_code_120);
                break;
            case 121:
                message = getInstance().getString(R.string.error_code_121);
                break;
            case 122:
                message = getInstance().getString(R.string.error_code_122);
                break;
            case 123:
                message = getInstance().getString(R.string.error_code_123);
                break;
            case 124:
                message = getInstance().getString(R.string.error_code_124);
                break;
            case 125:
                message = getInstance().getString(R.string.error_code_125);
                break;
            case 126:
                message = getInstance().getString(R.string.error_code_126);
                break;
            case 127:
                message = getInstance().getString(R.string.error_code_127);
                break;
            case 128:
                message = getInstance().getString(R.string.error_code_128);
                break;
            case 129:
                message = getInstance().getString(R.string.error_code_129);
                break;
            case 130:
                message = getInstance().getString(R.string.error_code_130);
                break;
            case 131:
                message = getInstance().getString(R.string.error_code_131);
                break;
            case 132:
                message = getInstance().getString(R.string.error_code_132);
                break;
            case 133:
                message = getInstance().getString(R.string.error_code_133);
                break;
            case 134:
                message = getInstance().getString(R.string.error_code_134);
                break;
            case 135:
                message = getInstance().getString(R.string.error_code_135);
                break;
            case 136:
                message = getInstance().getString(R.string.error_code_136);
                break;
            case 137:
                message = getInstance().getString(R.string.error_code_137);
                break;
            case 138:
                message = getInstance().getString(R.string.error_code_138);
                break;
            case 139:
                message = getInstance().getString(R.string.error_code_139);
                break;
            case 140:
                message = getInstance().getString(R.string.error_code_140);
                break;
            case 141:
                message = getInstance().getString(R.string.error_code_141);
                break;
            case 142:
                message = getInstance().getString(R.string.error_code_142);
                break;
            case 143:
                message = getInstance().getString(R.string.error_code_143);
                break;
            case 144:
                message = getInstance().getString(R.string.error_code_144);
                break;
            case 145:
                message = getInstance().getString(R.string.error_code_145);
                break;
            case 150:
                message = getInstance().getString(R.string.error_code_150);
                break;
            case 151:
                message = getInstance().getString(R.string.error_code_151);
                break;
            // Only 2001 and 2002 have cases in the two-thousands; for example, 2003 takes the
            // default branch.
            case 2001:
                message = getInstance().getString(R.string.error_code_2001);
                break;
            case 2002:
                message = getInstance().getString(R.string.error_code_2002);
                break;
            // Codes 3001 through 3090 each have a case, except 3088, which takes the default
            // branch and comes back as the unknown-code text followed by 3088.
            case 3001:
                message = getInstance().getString(R.string.error_code_3001);
                break;
            case 3002:
                message = getInstance().getString(R.string.error_code_3002);
                break;
            case 3003:
                message = getInstance().getString(R.string.error_code_3003);
                break;
            case 3004:
                message = getInstance().getString(R.string.error_code_3004);
                break;
            case 3005:
                message = getInstance().getString(R.string.error_code_3005);
                break;
            case 3006:
                message = getInstance().getString(R.string.error_code_3006);
                break;
            case 3007:
                message = getInstance().getString(R.string.error_code_3007);
                break;
            case 3008:
                message = getInstance().getString(R.string.error_code_3008);
                break;
            case 3009:
                message = getInstance().getString(R.string.error_code_3009);
                break;
            case 3010:
                message = getInstance().getString(R.string.error_code_3010);
                break;
            case 3011:
                message = getInstance().getString(R.string.error_code_3011);
                break;
            case 3012:
                message = getInstance().getString(R.string.error_code_3012);
                break;
            case 3013:
                message = getInstance().getString(R.string.error_code_3013);
                break;
            case 3014:
                message = getInstance().getString(R.string.error_code_3014);
                break;
            case 3015:
                message = getInstance().getString(R.string.error_code_3015);
                break;
            case 3016:
                message = getInstance().getString(R.string.error_code_3016);
                break;
            case 3017:
                message = getInstance().getString(R.string.error_code_3017);
                break;
            case 3018:
                message = getInstance().getString(R.string.error_code_3018);
                break;
            case 3019:
                message = getInstance().getString(R.string.error_code_3019);
                break;
            case 3020:
                message = getInstance().getString(R.string.error_code_3020);
                break;
            case 3021:
                message = getInstance().getString(R.string.error_code_3021);
                break;
            case 3022:
                message = getInstance().getString(R.string.error_code_3022);
                break;
            case 3023:
                message = getInstance().getString(R.string.error_code_3023);
                break;
            case 3024:
                message = getInstance().getString(R.string.error_code_3024);
                break;
            case 3025:
                message = getInstance().getString(R.string.error_code_3025);
                break;
            case 3026:
                message = getInstance().getString(R.string.error_code_3026);
                break;
            case 3027:
                message = getInstance().getString(R.string.error_code_3027);
                break;
            case 3028:
                message = getInstance().getString(R.string.error_code_3028);
                break;
            case 3029:
                message = getInstance().getString(R.string.error_code_3029);
                break;
            case 3030:
                message = getInstance().getString(R.string.error_code_3030);
                break;
            case 3031:
                message = getInstance().getString(R.string.error_code_3031);
                break;
            case 3032:
                message = getInstance().getString(R.string.error_code_3032);
                break;
            case 3033:
                message = getInstance().getString(R.string.error_code_3033);
                break;
            case 3034:
                message = getInstance().getString(R.string.error_code_3034);
                break;
            case 3035:
                message = getInstance().getString(R.string.error_code_3035);
                break;
            case 3036:
                message = getInstance().getString(R.string.error_code_3036);
                break;
            case 3037:
                message = getInstance().getString(R.string.error_code_3037);
                break;
            case 3038:
                message = getInstance().getString(R.string.error_code_3038);
                break;
            case 3039:
                message = getInstance().getString(R.string.error_code_3039);
                break;
            case 3040:
                message = getInstance().getString(R.string.error_code_3040);
                break;
            case 3041:
                message = getInstance().getString(R.string.error_code_3041);
                break;
            case 3042:
                message = getInstance().getString(R.string.error_code_3042);
                break;
            case 3043:
                message = getInstance().getString(R.string.error_code_3043);
                break;
            case 3044:
                message = getInstance().getString(R.string.error_code_3044);
                break;
            case 3045:
                message = getInstance().getString(R.string.error_code_3045);
                break;
            case 3046:
                message = getInstance().getString(R.string.error_code_3046);
                break;
            case 3047:
                message = getInstance().getString(R.string.error_code_3047);
                break;
            case 3048:
                message = getInstance().getString(R.string.error_code_3048);
                break;
            case 3049:
                message = getInstance().getString(R.string.error_code_3049);
                break;
            case 3050:
                message = getInstance().getString(R.string.error_code_3050);
                break;
            case 3051:
                message = getInstance().getString(R.string.error_code_3051);
                break;
            case 3052:
                message = getInstance().getString(R.string.error_code_3052);
                break;
            case 3053:
                message = getInstance().getString(R.string.error_code_3053);
                break;
            case 3054:
                message = getInstance().getString(R.string.error_code_3054);
                break;
            case 3055:
                message = getInstance().getString(R.string.error_code_3055);
                break;
            case 3056:
                message = getInstance().getString(R.string.error_code_3056);
                break;
            case 3057:
                message = getInstance().getString(R.string.error_code_3057);
                break;
            case 3058:
                message = getInstance().getString(R.string.error_code_3058);
                break;
            case 3059:
                message = getInstance().getString(R.string.error_code_3059);
                break;
            case 3060:
                message = getInstance().getString(R.string.error_code_3060);
                break;
            case 3061:
                message = getInstance().getString(R.string.error_code_3061);
                break;
            case 3062:
                message = getInstance().getString(R.string.error_code_3062);
                break;
            case 3063:
                message = getInstance().getString(R.string.error_code_3063);
                break;
            case 3064:
                message = getInstance().getString(R.string.error_code_3064);
                break;
            case 3065:
                message = getInstance().getString(R.string.error_code_3065);
                break;
            case 3066:
                message = getInstance().getString(R.string.error_code_3066);
                break;
            case 3067:
                message = getInstance().getString(R.string.error_code_3067);
                break;
            case 3068:
                message = getInstance().getString(R.string.error_code_3068);
                break;
            case 3069:
                message = getInstance().getString(R.string.error_code_3069);
                break;
            case 3070:
                message = getInstance().getString(R.string.error_code_3070);
                break;
            case 3071:
                message = getInstance().getString(R.string.error_code_3071);
                break;
            case 3072:
                message = getInstance().getString(R.string.error_code_3072);
                break;
            case 3073:
                message = getInstance().getString(R.string.error_code_3073);
                break;
            case 3074:
                message = getInstance().getString(R.string.error_code_3074);
                break;
            case 3075:
                message = getInstance().getString(R.string.error_code_3075);
                break;
            case 3076:
                message = getInstance().getString(R.string.error_code_3076);
                break;
            case 3077:
                message = getInstance().getString(R.string.error_code_3077);
                break;
            case 3078:
                message = getInstance().getString(R.string.error_code_3078);
                break;
            case 3079:
                message = getInstance().getString(R.string.error_code_3079);
                break;
            case 3080:
                message = getInstance().getString(R.string.error_code_3080);
                break;
            case 3081:
                message = getInstance().getString(R.string.error_code_3081);
                break;
            case 3082:
                message = getInstance().getString(R.string.error_code_3082);
                break;
            case 3083:
                message = getInstance().getString(R.string.error_code_3083);
                break;
            case 3084:
                message = getInstance().getString(R.string.error_code_3084);
                break;
            case 3085:
                message = getInstance().getString(R.string.error_code_3085);
                break;
            case 3086:
                message = getInstance().getString(R.string.error_code_3086);
                break;
            case 3087:
                message = getInstance().getString(R.string.error_code_3087);
                break;
            case 3089:
                message = getInstance().getString(R.string.error_code_3089);
                break;
            case 3090:
                message = getInstance().getString(R.string.error_code_3090);
                break;
            // 4001 through 4180 is an unbroken run of cases, one resource per code; 4000 and 4181
            // take the default branch.
            case 4001:
                message = getInstance().getString(R.string.error_code_4001);
                break;
            case 4002:
                message = getInstance().getString(R.string.error_code_4002);
                break;
            case 4003:
                message = getInstance().getString(R.string.error_code_4003);
                break;
            case 4004:
                message = getInstance().getString(R.string.error_code_4004);
                break;
            case 4005:
                message = getInstance().getString(R.string.error_code_4005);
                break;
            case 4006:
                message = getInstance().getString(R.string.error_code_4006);
                break;
            case 4007:
                message = getInstance().getString(R.string.error_code_4007);
                break;
            case 4008:
                message = getInstance().getString(R.string.error_code_4008);
                break;
            case 4009:
                message = getInstance().getString(R.string.error_code_4009);
                break;
            case 4010:
                message = getInstance().getString(R.string.error_code_4010);
                break;
            case 4011:
                message = getInstance().getString(R.string.error_code_4011);
                break;
            case 4012:
                message = getInstance().getString(R.string.error_code_4012);
                break;
            case 4013:
                message = getInstance().getString(R.string.error_code_4013);
                break;
            case 4014:
                message = getInstance().getString(R.string.error_code_4014);
                break;
            case 4015:
                message = getInstance().getString(R.string.error_code_4015);
                break;
            case 4016:
                message = getInstance().getString(R.string.error_code_4016);
                break;
            case 4017:
                message = getInstance().getString(R.string.error_code_4017);
                break;
            case 4018:
                message = getInstance().getString(R.string.error_code_4018);
                break;
            case 4019:
                message = getInstance().getString(R.string.error_code_4019);
                break;
            case 4020:
                message = getInstance().getString(R.string.error_code_4020);
                break;
            case 4021:
                message = getInstance().getString(R.string.error_code_4021);
                break;
            case 4022:
                message = getInstance().getString(R.string.error_code_4022);
                break;
            case 4023:
                message = getInstance().getString(R.string.error_code_4023);
                break;
            case 4024:
                message = getInstance().getString(R.string.error_code_4024);
                break;
            case 4025:
                message = getInstance().getString(R.string.error_code_4025);
                break;
            case 4026:
                message = getInstance().getString(R.string.error_code_4026);
                break;
            case 4027:
                message = getInstance().getString(R.string.error_code_4027);
                break;
            case 4028:
                message = getInstance().getString(R.string.error_code_4028);
                break;
            case 4029:
                message = getInstance().getString(R.string.error_code_4029);
                break;
            case 4030:
                message = getInstance().getString(R.string.error_code_4030);
                break;
            case 4031:
                message = getInstance().getString(R.string.error_code_4031);
                break;
            case 4032:
                message = getInstance().getString(R.string.error_code_4032);
                break;
            case 4033:
                message = getInstance().getString(R.string.error_code_4033);
                break;
            case 4034:
                message = getInstance().getString(R.string.error_code_4034);
                break;
            case 4035:
                message = getInstance().getString(R.string.error_code_4035);
                break;
            case 4036:
                message = getInstance().getString(R.string.error_code_4036);
                break;
            case 4037:
                message = getInstance().getString(R.string.error_code_4037);
                break;
            case 4038:
                message = getInstance().getString(R.string.error_code_4038);
                break;
            case 4039:
                message = getInstance().getString(R.string.error_code_4039);
                break;
            case 4040:
                message = getInstance().getString(R.string.error_code_4040);
                break;
            case 4041:
                message = getInstance().getString(R.string.error_code_4041);
                break;
            case 4042:
                message = getInstance().getString(R.string.error_code_4042);
                break;
            case 4043:
                message = getInstance().getString(R.string.error_code_4043);
                break;
            case 4044:
                message = getInstance().getString(R.string.error_code_4044);
                break;
            case 4045:
                message = getInstance().getString(R.string.error_code_4045);
                break;
            case 4046:
                message = getInstance().getString(R.string.error_code_4046);
                break;
            case 4047:
                message = getInstance().getString(R.string.error_code_4047);
                break;
            case 4048:
                message = getInstance().getString(R.string.error_code_4048);
                break;
            case 4049:
                message = getInstance().getString(R.string.error_code_4049);
                break;
            case 4050:
                message = getInstance().getString(R.string.error_code_4050);
                break;
            case 4051:
                message = getInstance().getString(R.string.error_code_4051);
                break;
            case 4052:
                message = getInstance().getString(R.string.error_code_4052);
                break;
            case 4053:
                message = getInstance().getString(R.string.error_code_4053);
                break;
            case 4054:
                message = getInstance().getString(R.string.error_code_4054);
                break;
            case 4055:
                message = getInstance().getString(R.string.error_code_4055);
                break;
            case 4056:
                message = getInstance().getString(R.string.error_code_4056);
                break;
            case 4057:
                message = getInstance().getString(R.string.error_code_4057);
                break;
            case 4058:
                message = getInstance().getString(R.string.error_code_4058);
                break;
            case 4059:
                message = getInstance().getString(R.string.error_code_4059);
                break;
            case 4060:
                message = getInstance().getString(R.string.error_code_4060);
                break;
            case 4061:
                message = getInstance().getString(R.string.error_code_4061);
                break;
            case 4062:
                message = getInstance().getString(R.string.error_code_4062);
                break;
            case 4063:
                message = getInstance().getString(R.string.error_code_4063);
                break;
            case 4064:
                message = getInstance().getString(R.string.error_code_4064);
                break;
            case 4065:
                message = getInstance().getString(R.string.error_code_4065);
                break;
            case 4066:
                message = getInstance().getString(R.string.error_code_4066);
                break;
            case 4067:
                message = getInstance().getString(R.string.error_code_4067);
                break;
            case 4068:
                message = getInstance().getString(R.string.error_code_4068);
                break;
            case 4069:
                message = getInstance().getString(R.string.error_code_4069);
                break;
            case 4070:
                message = getInstance().getString(R.string.error_code_4070);
                break;
            case 4071:
                message = getInstance().getString(R.string.error_code_4071);
                break;
            case 4072:
                message = getInstance().getString(R.string.error_code_4072);
                break;
            case 4073:
                message = getInstance().getString(R.string.error_code_4073);
                break;
            case 4074:
                message = getInstance().getString(R.string.error_code_4074);
                break;
            case 4075:
                message = getInstance().getString(R.string.error_code_4075);
                break;
            case 4076:
                message = getInstance().getString(R.string.error_code_4076);
                break;
            case 4077:
                message = getInstance().getString(R.string.error_code_4077);
                break;
            case 4078:
                message = getInstance().getString(R.string.error_code_4078);
                break;
            case 4079:
                message = getInstance().getString(R.string.error_code_4079);
                break;
            case 4080:
                message = getInstance().getString(R.string.error_code_4080);
                break;
            case 4081:
                message = getInstance().getString(R.string.error_code_4081);
                break;
            case 4082:
                message = getInstance().getString(R.string.error_code_4082);
                break;
            case 4083:
                message = getInstance().getString(R.string.error_code_4083);
                break;
            case 4084:
                message = getInstance().getString(R.string.error_code_4084);
                break;
            case 4085:
                message = getInstance().getString(R.string.error_code_4085);
                break;
            case 4086:
                message = getInstance().getString(R.string.error_code_4086);
                break;
            case 4087:
                message = getInstance().getString(R.string.error_code_4087);
                break;
            case 4088:
                message = getInstance().getString(R.string.error_code_4088);
                break;
            case 4089:
                message = getInstance().getString(R.string.error_code_4089);
                break;
            case 4090:
                message = getInstance().getString(R.string.error_code_4090);
                break;
            case 4091:
                message = getInstance().getString(R.string.error_code_4091);
                break;
            case 4092:
                message = getInstance().getString(R.string.error_code_4092);
                break;
            case 4093:
                message = getInstance().getString(R.string.error_code_4093);
                break;
            case 4094:
                message = getInstance().getString(R.string.error_code_4094);
                break;
            case 4095:
                message = getInstance().getString(R.string.error_code_4095);
                break;
            case 4096:
                message = getInstance().getString(R.string.error_code_4096);
                break;
            case 4097:
                message = getInstance().getString(R.string.error_code_4097);
                break;
            case 4098:
                message = getInstance().getString(R.string.error_code_4098);
                break;
            case 4099:
                message = getInstance().getString(R.string.error_code_4099);
                break;
            case 4100:
                message = getInstance().getString(R.string.error_code_4100);
                break;
            case 4101:
                message = getInstance().getString(R.string.error_code_4101);
                break;
            case 4102:
                message = getInstance().getString(R.string.error_code_4102);
                break;
            case 4103:
                message = getInstance().getString(R.string.error_code_4103);
                break;
            case 4104:
                message = getInstance().getString(R.string.error_code_4104);
                break;
            case 4105:
                message = getInstance().getString(R.string.error_code_4105);
                break;
            case 4106:
                message = getInstance().getString(R.string.error_code_4106);
                break;
            case 4107:
                message = getInstance().getString(R.string.error_code_4107);
                break;
            case 4108:
                message = getInstance().getString(R.string.error_code_4108);
                break;
            case 4109:
                message = getInstance().getString(R.string.error_code_4109);
                break;
            case 4110:
                message = getInstance().getString(R.string.error_code_4110);
                break;
            case 4111:
                message = getInstance().getString(R.string.error_code_4111);
                break;
            case 4112:
                message = getInstance().getString(R.string.error_code_4112);
                break;
            case 4113:
                message = getInstance().getString(R.string.error_code_4113);
                break;
            case 4114:
                message = getInstance().getString(R.string.error_code_4114);
                break;
            case 4115:
                message = getInstance().getString(R.string.error_code_4115);
                break;
            case 4116:
                message = getInstance().getString(R.string.error_code_4116);
                break;
            case 4117:
                message = getInstance().getString(R.string.error_code_4117);
                break;
            case 4118:
                message = getInstance().getString(R.string.error_code_4118);
                break;
            case 4119:
                message = getInstance().getString(R.string.error_code_4119);
                break;
            case 4120:
                message = getInstance().getString(R.string.error_code_4120);
                break;
            case 4121:
                message = getInstance().getString(R.string.error_code_4121);
                break;
            case 4122:
                message = getInstance().getString(R.string.error_code_4122);
                break;
            case 4123:
                message = getInstance().getString(R.string.error_code_4123);
                break;
            case 4124:
                message = getInstance().getString(R.string.error_code_4124);
                break;
            case 4125:
                message = getInstance().getString(R.string.error_code_4125);
                break;
            case 4126:
                message = getInstance().getString(R.string.error_code_4126);
                break;
            case 4127:
                message = getInstance().getString(R.string.error_code_4127);
                break;
            case 4128:
                message = getInstance().getString(R.string.error_code_4128);
                break;
            case 4129:
                message = getInstance().getString(R.string.error_code_4129);
                break;
            case 4130:
                message = getInstance().getString(R.string.error_code_4130);
                break;
            case 4131:
                message = getInstance().getString(R.string.error_code_4131);
                break;
            case 4132:
                message = getInstance().getString(R.string.error_code_4132);
                break;
            case 4133:
                message = getInstance().getString(R.string.error_code_4133);
                break;
            case 4134:
                message = getInstance().getString(R.string.error_code_4134);
                break;
            case 4135:
                message = getInstance().getString(R.string.error_code_4135);
                break;
            case 4136:
                message = getInstance().getString(R.string.error_code_4136);
                break;
            case 4137:
                message = getInstance().getString(R.string.error_code_4137);
                break;
            case 4138:
                message = getInstance().getString(R.string.error_code_4138);
                break;
            case 4139:
                message = getInstance().getString(R.string.error_code_4139);
                break;
            case 4140:
                message = getInstance().getString(R.string.error_code_4140);
                break;
            case 4141:
                message = getInstance().getString(R.string.error_code_4141);
                break;
            case 4142:
                message = getInstance().getString(R.string.error_code_4142);
                break;
            case 4143:
                message = getInstance().getString(R.string.error_code_4143);
                break;
            case 4144:
                message = getInstance().getString(R.string.error_code_4144);
                break;
            case 4145:
                message = getInstance().getString(R.string.error_code_4145);
                break;
            case 4146:
                message = getInstance().getString(R.string.error_code_4146);
                break;
            case 4147:
                message = getInstance().getString(R.string.error_code_4147);
                break;
            case 4148:
                message = getInstance().getString(R.string.error_code_4148);
                break;
            case 4149:
                message = getInstance().getString(R.string.error_code_4149);
                break;
            case 4150:
                message = getInstance().getString(R.string.error_code_4150);
                break;
            case 4151:
                message = getInstance().getString(R.string.error_code_4151);
                break;
            case 4152:
                message = getInstance().getString(R.string.error_code_4152);
                break;
            case 4153:
                message = getInstance().getString(R.string.error_code_4153);
                break;
            case 4154:
                message = getInstance().getString(R.string.error_code_4154);
                break;
            case 4155:
                message = getInstance().getString(R.string.error_code_4155);
                break;
            case 4156:
                message = getInstance().getString(R.string.error_code_4156);
                break;
            case 4157:
                message = getInstance().getString(R.string.error_code_4157);
                break;
            case 4158:
                message = getInstance().getString(R.string.error_code_4158);
                break;
            case 4159:
                message = getInstance().getString(R.string.error_code_4159);
                break;
            case 4160:
                message = getInstance().getString(R.string.error_code_4160);
                break;
            case 4161:
                message = getInstance().getString(R.string.error_code_4161);
                break;
            case 4162:
                message = getInstance().getString(R.string.error_code_4162);
                break;
            case 4163:
                message = getInstance().getString(R.string.error_code_4163);
                break;
            case 4164:
                message = getInstance().getString(R.string.error_code_4164);
                break;
            case 4165:
                message = getInstance().getString(R.string.error_code_4165);
                break;
            case 4166:
                message = getInstance().getString(R.string.error_code_4166);
                break;
            case 4167:
                message = getInstance().getString(R.string.error_code_4167);
                break;
            case 4168:
                message = getInstance().getString(R.string.error_code_4168);
                break;
            case 4169:
                message = getInstance().getString(R.string.error_code_4169);
                break;
            case 4170:
                message = getInstance().getString(R.string.error_code_4170);
                break;
            case 4171:
                message = getInstance().getString(R.string.error_code_4171);
                break;
            case 4172:
                message = getInstance().getString(R.string.error_code_4172);
                break;
            case 4173:
                message = getInstance().getString(R.string.error_code_4173);
                break;
            case 4174:
                message = getInstance().getString(R.string.error_code_4174);
                break;
            case 4175:
                message = getInstance().getString(R.string.error_code_4175);
                break;
            case 4176:
                message = getInstance().getString(R.string.error_code_4176);
                break;
            case 4177:
                message = getInstance().getString(R.string.error_code_4177);
                break;
            case 4178:
                message = getInstance().getString(R.string.error_code_4178);
                break;
            case 4179:
                message = getInstance().getString(R.string.error_code_4179);
                break;
            case 4180:
                message = getInstance().getString(R.string.error_code_4180);
                break;
            // This band starts at 5000, not 5001, and runs unbroken to 5145; 5146 upward take the
            // default branch.
            case 5000:
                message = getInstance().getString(R.string.error_code_5000);
                break;
            case 5001:
                message = getInstance().getString(R.string.error_code_5001);
                break;
            case 5002:
                message = getInstance().getString(R.string.error_code_5002);
                break;
            case 5003:
                message = getInstance().getString(R.string.error_code_5003);
                break;
            case 5004:
                message = getInstance().getString(R.string.error_code_5004);
                break;
            case 5005:
                message = getInstance().getString(R.string.error_code_5005);
                break;
            case 5006:
                message = getInstance().getString(R.string.error_code_5006);
                break;
            case 5007:
                message = getInstance().getString(R.string.error_code_5007);
                break;
            case 5008:
                message = getInstance().getString(R.string.error_code_5008);
                break;
            case 5009:
                message = getInstance().getString(R.string.error_code_5009);
                break;
            case 5010:
                message = getInstance().getString(R.string.error_code_5010);
                break;
            case 5011:
                message = getInstance().getString(R.string.error_code_5011);
                break;
            case 5012:
                message = getInstance().getString(R.string.error_code_5012);
                break;
            case 5013:
                message = getInstance().getString(R.string.error_code_5013);
                break;
            case 5014:
                message = getInstance().getString(R.string.error_code_5014);
                break;
            case 5015:
                message = getInstance().getString(R.string.error_code_5015);
                break;
            case 5016:
                message = getInstance().getString(R.string.error_code_5016);
                break;
            case 5017:
                message = getInstance().getString(R.string.error_code_5017);
                break;
            case 5018:
                message = getInstance().getString(R.string.error_code_5018);
                break;
            case 5019:
                message = getInstance().getString(R.string.error_code_5019);
                break;
            case 5020:
                message = getInstance().getString(R.string.error_code_5020);
                break;
            case 5021:
                message = getInstance().getString(R.string.error_code_5021);
                break;
            case 5022:
                message = getInstance().getString(R.string.error_code_5022);
                break;
            case 5023:
                message = getInstance().getString(R.string.error_code_5023);
                break;
            case 5024:
                message = getInstance().getString(R.string.error_code_5024);
                break;
            case 5025:
                message = getInstance().getString(R.string.error_code_5025);
                break;
            case 5026:
                message = getInstance().getString(R.string.error_code_5026);
                break;
            case 5027:
                message = getInstance().getString(R.string.error_code_5027);
                break;
            case 5028:
                message = getInstance().getString(R.string.error_code_5028);
                break;
            case 5029:
                message = getInstance().getString(R.string.error_code_5029);
                break;
            case 5030:
                message = getInstance().getString(R.string.error_code_5030);
                break;
            case 5031:
                message = getInstance().getString(R.string.error_code_5031);
                break;
            case 5032:
                message = getInstance().getString(R.string.error_code_5032);
                break;
            case 5033:
                message = getInstance().getString(R.string.error_code_5033);
                break;
            case 5034:
                message = getInstance().getString(R.string.error_code_5034);
                break;
            case 5035:
                message = getInstance().getString(R.string.error_code_5035);
                break;
            case 5036:
                message = getInstance().getString(R.string.error_code_5036);
                break;
            case 5037:
                message = getInstance().getString(R.string.error_code_5037);
                break;
            case 5038:
                message = getInstance().getString(R.string.error_code_5038);
                break;
            case 5039:
                message = getInstance().getString(R.string.error_code_5039);
                break;
            case 5040:
                message = getInstance().getString(R.string.error_code_5040);
                break;
            case 5041:
                message = getInstance().getString(R.string.error_code_5041);
                break;
            case 5042:
                message = getInstance().getString(R.string.error_code_5042);
                break;
            case 5043:
                message = getInstance().getString(R.string.error_code_5043);
                break;
            case 5044:
                message = getInstance().getString(R.string.error_code_5044);
                break;
            case 5045:
                message = getInstance().getString(R.string.error_code_5045);
                break;
            case 5046:
                message = getInstance().getString(R.string.error_code_5046);
                break;
            case 5047:
                message = getInstance().getString(R.string.error_code_5047);
                break;
            case 5048:
                message = getInstance().getString(R.string.error_code_5048);
                break;
            case 5049:
                message = getInstance().getString(R.string.error_code_5049);
                break;
            case 5050:
                message = getInstance().getString(R.string.error_code_5050);
                break;
            case 5051:
                message = getInstance().getString(R.string.error_code_5051);
                break;
            case 5052:
                message = getInstance().getString(R.string.error_code_5052);
                break;
            case 5053:
                message = getInstance().getString(R.string.error_code_5053);
                break;
            case 5054:
                message = getInstance().getString(R.string.error_code_5054);
                break;
            case 5055:
                message = getInstance().getString(R.string.error_code_5055);
                break;
            case 5056:
                message = getInstance().getString(R.string.error_code_5056);
                break;
            case 5057:
                message = getInstance().getString(R.string.error_code_5057);
                break;
            case 5058:
                message = getInstance().getString(R.string.error_code_5058);
                break;
            case 5059:
                message = getInstance().getString(R.string.error_code_5059);
                break;
            case 5060:
                message = getInstance().getString(R.string.error_code_5060);
                break;
            case 5061:
                message = getInstance().getString(R.string.error_code_5061);
                break;
            case 5062:
                message = getInstance().getString(R.string.error_code_5062);
                break;
            case 5063:
                message = getInstance().getString(R.string.error_code_5063);
                break;
            case 5064:
                message = getInstance().getString(R.string.error_code_5064);
                break;
            case 5065:
                message = getInstance().getString(R.string.error_code_5065);
                break;
            case 5066:
                message = getInstance().getString(R.string.error_code_5066);
                break;
            case 5067:
                message = getInstance().getString(R.string.error_code_5067);
                break;
            case 5068:
                message = getInstance().getString(R.string.error_code_5068);
                break;
            case 5069:
                message = getInstance().getString(R.string.error_code_5069);
                break;
            case 5070:
                message = getInstance().getString(R.string.error_code_5070);
                break;
            case 5071:
                message = getInstance().getString(R.string.error_code_5071);
                break;
            case 5072:
                message = getInstance().getString(R.string.error_code_5072);
                break;
            case 5073:
                message = getInstance().getString(R.string.error_code_5073);
                break;
            case 5074:
                message = getInstance().getString(R.string.error_code_5074);
                break;
            case 5075:
                message = getInstance().getString(R.string.error_code_5075);
                break;
            case 5076:
                message = getInstance().getString(R.string.error_code_5076);
                break;
            case 5077:
                message = getInstance().getString(R.string.error_code_5077);
                break;
            case 5078:
                message = getInstance().getString(R.string.error_code_5078);
                break;
            case 5079:
                message = getInstance().getString(R.string.error_code_5079);
                break;
            case 5080:
                message = getInstance().getString(R.string.error_code_5080);
                break;
            case 5081:
                message = getInstance().getString(R.string.error_code_5081);
                break;
            case 5082:
                message = getInstance().getString(R.string.error_code_5082);
                break;
            case 5083:
                message = getInstance().getString(R.string.error_code_5083);
                break;
            case 5084:
                message = getInstance().getString(R.string.error_code_5084);
                break;
            case 5085:
                message = getInstance().getString(R.string.error_code_5085);
                break;
            case 5086:
                message = getInstance().getString(R.string.error_code_5086);
                break;
            case 5087:
                message = getInstance().getString(R.string.error_code_5087);
                break;
            case 5088:
                message = getInstance().getString(R.string.error_code_5088);
                break;
            case 5089:
                message = getInstance().getString(R.string.error_code_5089);
                break;
            case 5090:
                message = getInstance().getString(R.string.error_code_5090);
                break;
            case 5091:
                message = getInstance().getString(R.string.error_code_5091);
                break;
            case 5092:
                message = getInstance().getString(R.string.error_code_5092);
                break;
            case 5093:
                message = getInstance().getString(R.string.error_code_5093);
                break;
            case 5094:
                message = getInstance().getString(R.string.error_code_5094);
                break;
            case 5095:
                message = getInstance().getString(R.string.error_code_5095);
                break;
            case 5096:
                message = getInstance().getString(R.string.error_code_5096);
                break;
            case 5097:
                message = getInstance().getString(R.string.error_code_5097);
                break;
            case 5098:
                message = getInstance().getString(R.string.error_code_5098);
                break;
            case 5099:
                message = getInstance().getString(R.string.error_code_5099);
                break;
            case 5100:
                message = getInstance().getString(R.string.error_code_5100);
                break;
            case 5101:
                message = getInstance().getString(R.string.error_code_5101);
                break;
            case 5102:
                message = getInstance().getString(R.string.error_code_5102);
                break;
            case 5103:
                message = getInstance().getString(R.string.error_code_5103);
                break;
            case 5104:
                message = getInstance().getString(R.string.error_code_5104);
                break;
            case 5105:
                message = getInstance().getString(R.string.error_code_5105);
                break;
            case 5106:
                message = getInstance().getString(R.string.error_code_5106);
                break;
            case 5107:
                message = getInstance().getString(R.string.error_code_5107);
                break;
            case 5108:
                message = getInstance().getString(R.string.error_code_5108);
                break;
            case 5109:
                message = getInstance().getString(R.string.error_code_5109);
                break;
            case 5110:
                message = getInstance().getString(R.string.error_code_5110);
                break;
            case 5111:
                message = getInstance().getString(R.string.error_code_5111);
                break;
            case 5112:
                message = getInstance().getString(R.string.error_code_5112);
                break;
            case 5113:
                message = getInstance().getString(R.string.error_code_5113);
                break;
            case 5114:
                message = getInstance().getString(R.string.error_code_5114);
                break;
            case 5115:
                message = getInstance().getString(R.string.error_code_5115);
                break;
            case 5116:
                message = getInstance().getString(R.string.error_code_5116);
                break;
            case 5117:
                message = getInstance().getString(R.string.error_code_5117);
                break;
            case 5118:
                message = getInstance().getString(R.string.error_code_5118);
                break;
            case 5119:
                message = getInstance().getString(R.string.error_code_5119);
                break;
            case 5120:
                message = getInstance().getString(R.string.error_code_5120);
                break;
            case 5121:
                message = getInstance().getString(R.string.error_code_5121);
                break;
            case 5122:
                message = getInstance().getString(R.string.error_code_5122);
                break;
            case 5123:
                message = getInstance().getString(R.string.error_code_5123);
                break;
            case 5124:
                message = getInstance().getString(R.string.error_code_5124);
                break;
            case 5125:
                message = getInstance().getString(R.string.error_code_5125);
                break;
            case 5126:
                message = getInstance().getString(R.string.error_code_5126);
                break;
            case 5127:
                message = getInstance().getString(R.string.error_code_5127);
                break;
            case 5128:
                message = getInstance().getString(R.string.error_code_5128);
                break;
            case 5129:
                message = getInstance().getString(R.string.error_code_5129);
                break;
            case 5130:
                message = getInstance().getString(R.string.error_code_5130);
                break;
            case 5131:
                message = getInstance().getString(R.string.error_code_5131);
                break;
            case 5132:
                message = getInstance().getString(R.string.error_code_5132);
                break;
            case 5133:
                message = getInstance().getString(R.string.error_code_5133);
                break;
            case 5134:
                message = getInstance().getString(R.string.error_code_5134);
                break;
            case 5135:
                message = getInstance().getString(R.string.error_code_5135);
                break;
            case 5136:
                message = getInstance().getString(R.string.error_code_5136);
                break;
            case 5137:
                message = getInstance().getString(R.string.error_code_5137);
                break;
            case 5138:
                message = getInstance().getString(R.string.error_code_5138);
                break;
            case 5139:
                message = getInstance().getString(R.string.error_code_5139);
                break;
            case 5140:
                message = getInstance().getString(R.string.error_code_5140);
                break;
            case 5141:
                message = getInstance().getString(R.string.error_code_5141);
                break;
            case 5142:
                message = getInstance().getString(R.string.error_code_5142);
                break;
            case 5143:
                message = getInstance().getString(R.string.error_code_5143);
                break;
            case 5144:
                message = getInstance().getString(R.string.error_code_5144);
                break;
            case 5145:
                message = getInstance().getString(R.string.error_code_5145);
                break;
            // Only 7000 through 7004 have cases in the seven-thousands.
            case 7000:
                message = getInstance().getString(R.string.error_code_7000);
                break;
            case 7001:
                message = getInstance().getString(R.string.error_code_7001);
                break;
            case 7002:
                message = getInstance().getString(R.string.error_code_7002);
                break;
            case 7003:
                message = getInstance().getString(R.string.error_code_7003);
                break;
            case 7004:
                message = getInstance().getString(R.string.error_code_7004);
                break;
            // 8000 through 8045 is an unbroken run; 8046 takes the default branch.
            case 8000:
                message = getInstance().getString(R.string.error_code_8000);
                break;
            case 8001:
                message = getInstance().getString(R.string.error_code_8001);
                break;
            case 8002:
                message = getInstance().getString(R.string.error_code_8002);
                break;
            case 8003:
                message = getInstance().getString(R.string.error_code_8003);
                break;
            case 8004:
                message = getInstance().getString(R.string.error_code_8004);
                break;
            case 8005:
                message = getInstance().getString(R.string.error_code_8005);
                break;
            case 8006:
                message = getInstance().getString(R.string.error_code_8006);
                break;
            case 8007:
                message = getInstance().getString(R.string.error_code_8007);
                break;
            case 8008:
                message = getInstance().getString(R.string.error_code_8008);
                break;
            case 8009:
                message = getInstance().getString(R.string.error_code_8009);
                break;
            case 8010:
                message = getInstance().getString(R.string.error_code_8010);
                break;
            case 8011:
                message = getInstance().getString(R.string.error_code_8011);
                break;
            case 8012:
                message = getInstance().getString(R.string.error_code_8012);
                break;
            case 8013:
                message = getInstance().getString(R.string.error_code_8013);
                break;
            case 8014:
                message = getInstance().getString(R.string.error_code_8014);
                break;
            case 8015:
                message = getInstance().getString(R.string.error_code_8015);
                break;
            case 8016:
                message = getInstance().getString(R.string.error_code_8016);
                break;
            case 8017:
                message = getInstance().getString(R.string.error_code_8017);
                break;
            case 8018:
                message = getInstance().getString(R.string.error_code_8018);
                break;
            case 8019:
                message = getInstance().getString(R.string.error_code_8019);
                break;
            case 8020:
                message = getInstance().getString(R.string.error_code_8020);
                break;
            case 8021:
                message = getInstance().getString(R.string.error_code_8021);
                break;
            case 8022:
                message = getInstance().getString(R.string.error_code_8022);
                break;
            case 8023:
                message = getInstance().getString(R.string.error_code_8023);
                break;
            case 8024:
                message = getInstance().getString(R.string.error_code_8024);
                break;
            case 8025:
                message = getInstance().getString(R.string.error_code_8025);
                break;
            case 8026:
                message = getInstance().getString(R.string.error_code_8026);
                break;
            case 8027:
                message = getInstance().getString(R.string.error_code_8027);
                break;
            case 8028:
                message = getInstance().getString(R.string.error_code_8028);
                break;
            case 8029:
                message = getInstance().getString(R.string.error_code_8029);
                break;
            case 8030:
                message = getInstance().getString(R.string.error_code_8030);
                break;
            case 8031:
                message = getInstance().getString(R.string.error_code_8031);
                break;
            case 8032:
                message = getInstance().getString(R.string.error_code_8032);
                break;
            case 8033:
                message = getInstance().getString(R.string.error_code_8033);
                break;
            case 8034:
                message = getInstance().getString(R.string.error_code_8034);
                break;
            case 8035:
                message = getInstance().getString(R.string.error_code_8035);
                break;
            case 8036:
                message = getInstance().getString(R.string.error_code_8036);
                break;
            case 8037:
                message = getInstance().getString(R.string.error_code_8037);
                break;
            case 8038:
                message = getInstance().getString(R.string.error_code_8038);
                break;
            case 8039:
                message = getInstance().getString(R.string.error_code_8039);
                break;
            case 8040:
                message = getInstance().getString(R.string.error_code_8040);
                break;
            case 8041:
                message = getInstance().getString(R.string.error_code_8041);
                break;
            case 8042:
                message = getInstance().getString(R.string.error_code_8042);
                break;
            case 8043:
                message = getInstance().getString(R.string.error_code_8043);
                break;
            case 8044:
                message = getInstance().getString(R.string.error_code_8044);
                break;
            case 8045:
                message = getInstance().getString(R.string.error_code_8045);
                break;
            // 11001 through 11208 is the largest unbroken run; 11000 and 11209 take the default
            // branch.
            case 11001:
                message = getInstance().getString(R.string.error_code_11001);
                break;
            case 11002:
                message = getInstance().getString(R.string.error_code_11002);
                break;
            case 11003:
                message = getInstance().getString(R.string.error_code_11003);
                break;
            case 11004:
                message = getInstance().getString(R.string.error_code_11004);
                break;
            case 11005:
                message = getInstance().getString(R.string.error_code_11005);
                break;
            case 11006:
                message = getInstance().getString(R.string.error_code_11006);
                break;
            case 11007:
                message = getInstance().getString(R.string.error_code_11007);
                break;
            case 11008:
                message = getInstance().getString(R.string.error_code_11008);
                break;
            case 11009:
                message = getInstance().getString(R.string.error_code_11009);
                break;
            case 11010:
                message = getInstance().getString(R.string.error_code_11010);
                break;
            case 11011:
                message = getInstance().getString(R.string.error_code_11011);
                break;
            case 11012:
                message = getInstance().getString(R.string.error_code_11012);
                break;
            case 11013:
                message = getInstance().getString(R.string.error_code_11013);
                break;
            case 11014:
                message = getInstance().getString(R.string.error_code_11014);
                break;
            case 11015:
                message = getInstance().getString(R.string.error_code_11015);
                break;
            case 11016:
                message = getInstance().getString(R.string.error_code_11016);
                break;
            case 11017:
                message = getInstance().getString(R.string.error_code_11017);
                break;
            case 11018:
                message = getInstance().getString(R.string.error_code_11018);
                break;
            case 11019:
                message = getInstance().getString(R.string.error_code_11019);
                break;
            case 11020:
                message = getInstance().getString(R.string.error_code_11020);
                break;
            case 11021:
                message = getInstance().getString(R.string.error_code_11021);
                break;
            case 11022:
                message = getInstance().getString(R.string.error_code_11022);
                break;
            case 11023:
                message = getInstance().getString(R.string.error_code_11023);
                break;
            case 11024:
                message = getInstance().getString(R.string.error_code_11024);
                break;
            case 11025:
                message = getInstance().getString(R.string.error_code_11025);
                break;
            case 11026:
                message = getInstance().getString(R.string.error_code_11026);
                break;
            case 11027:
                message = getInstance().getString(R.string.error_code_11027);
                break;
            case 11028:
                message = getInstance().getString(R.string.error_code_11028);
                break;
            case 11029:
                message = getInstance().getString(R.string.error_code_11029);
                break;
            case 11030:
                message = getInstance().getString(R.string.error_code_11030);
                break;
            case 11031:
                message = getInstance().getString(R.string.error_code_11031);
                break;
            case 11032:
                message = getInstance().getString(R.string.error_code_11032);
                break;
            case 11033:
                message = getInstance().getString(R.string.error_code_11033);
                break;
            case 11034:
                message = getInstance().getString(R.string.error_code_11034);
                break;
            case 11035:
                message = getInstance().getString(R.string.error_code_11035);
                break;
            case 11036:
                message = getInstance().getString(R.string.error_code_11036);
                break;
            case 11037:
                message = getInstance().getString(R.string.error_code_11037);
                break;
            case 11038:
                message = getInstance().getString(R.string.error_code_11038);
                break;
            case 11039:
                message = getInstance().getString(R.string.error_code_11039);
                break;
            case 11040:
                message = getInstance().getString(R.string.error_code_11040);
                break;
            case 11041:
                message = getInstance().getString(R.string.error_code_11041);
                break;
            case 11042:
                message = getInstance().getString(R.string.error_code_11042);
                break;
            case 11043:
                message = getInstance().getString(R.string.error_code_11043);
                break;
            case 11044:
                message = getInstance().getString(R.string.error_code_11044);
                break;
            case 11045:
                message = getInstance().getString(R.string.error_code_11045);
                break;
            case 11046:
                message = getInstance().getString(R.string.error_code_11046);
                break;
            case 11047:
                message = getInstance().getString(R.string.error_code_11047);
                break;
            case 11048:
                message = getInstance().getString(R.string.error_code_11048);
                break;
            case 11049:
                message = getInstance().getString(R.string.error_code_11049);
                break;
            case 11050:
                message = getInstance().getString(R.string.error_code_11050);
                break;
            case 11051:
                message = getInstance().getString(R.string.error_code_11051);
                break;
            case 11052:
                message = getInstance().getString(R.string.error_code_11052);
                break;
            case 11053:
                message = getInstance().getString(R.string.error_code_11053);
                break;
            case 11054:
                message = getInstance().getString(R.string.error_code_11054);
                break;
            case 11055:
                message = getInstance().getString(R.string.error_code_11055);
                break;
            case 11056:
                message = getInstance().getString(R.string.error_code_11056);
                break;
            case 11057:
                message = getInstance().getString(R.string.error_code_11057);
                break;
            case 11058:
                message = getInstance().getString(R.string.error_code_11058);
                break;
            case 11059:
                message = getInstance().getString(R.string.error_code_11059);
                break;
            case 11060:
                message = getInstance().getString(R.string.error_code_11060);
                break;
            case 11061:
                message = getInstance().getString(R.string.error_code_11061);
                break;
            case 11062:
                message = getInstance().getString(R.string.error_code_11062);
                break;
            case 11063:
                message = getInstance().getString(R.string.error_code_11063);
                break;
            case 11064:
                message = getInstance().getString(R.string.error_code_11064);
                break;
            case 11065:
                message = getInstance().getString(R.string.error_code_11065);
                break;
            case 11066:
                message = getInstance().getString(R.string.error_code_11066);
                break;
            case 11067:
                message = getInstance().getString(R.string.error_code_11067);
                break;
            case 11068:
                message = getInstance().getString(R.string.error_code_11068);
                break;
            case 11069:
                message = getInstance().getString(R.string.error_code_11069);
                break;
            case 11070:
                message = getInstance().getString(R.string.error_code_11070);
                break;
            case 11071:
                message = getInstance().getString(R.string.error_code_11071);
                break;
            case 11072:
                message = getInstance().getString(R.string.error_code_11072);
                break;
            case 11073:
                message = getInstance().getString(R.string.error_code_11073);
                break;
            case 11074:
                message = getInstance().getString(R.string.error_code_11074);
                break;
            case 11075:
                message = getInstance().getString(R.string.error_code_11075);
                break;
            case 11076:
                message = getInstance().getString(R.string.error_code_11076);
                break;
            case 11077:
                message = getInstance().getString(R.string.error_code_11077);
                break;
            case 11078:
                message = getInstance().getString(R.string.error_code_11078);
                break;
            case 11079:
                message = getInstance().getString(R.string.error_code_11079);
                break;
            case 11080:
                message = getInstance().getString(R.string.error_code_11080);
                break;
            case 11081:
                message = getInstance().getString(R.string.error_code_11081);
                break;
            case 11082:
                message = getInstance().getString(R.string.error_code_11082);
                break;
            case 11083:
                message = getInstance().getString(R.string.error_code_11083);
                break;
            case 11084:
                message = getInstance().getString(R.string.error_code_11084);
                break;
            case 11085:
                message = getInstance().getString(R.string.error_code_11085);
                break;
            case 11086:
                message = getInstance().getString(R.string.error_code_11086);
                break;
            case 11087:
                message = getInstance().getString(R.string.error_code_11087);
                break;
            case 11088:
                message = getInstance().getString(R.string.error_code_11088);
                break;
            case 11089:
                message = getInstance().getString(R.string.error_code_11089);
                break;
            case 11090:
                message = getInstance().getString(R.string.error_code_11090);
                break;
            case 11091:
                message = getInstance().getString(R.string.error_code_11091);
                break;
            case 11092:
                message = getInstance().getString(R.string.error_code_11092);
                break;
            case 11093:
                message = getInstance().getString(R.string.error_code_11093);
                break;
            case 11094:
                message = getInstance().getString(R.string.error_code_11094);
                break;
            case 11095:
                message = getInstance().getString(R.string.error_code_11095);
                break;
            case 11096:
                message = getInstance().getString(R.string.error_code_11096);
                break;
            case 11097:
                message = getInstance().getString(R.string.error_code_11097);
                break;
            case 11098:
                message = getInstance().getString(R.string.error_code_11098);
                break;
            case 11099:
                message = getInstance().getString(R.string.error_code_11099);
                break;
            case 11100:
                message = getInstance().getString(R.string.error_code_11100);
                break;
            case 11101:
                message = getInstance().getString(R.string.error_code_11101);
                break;
            case 11102:
                message = getInstance().getString(R.string.error_code_11102);
                break;
            case 11103:
                message = getInstance().getString(R.string.error_code_11103);
                break;
            case 11104:
                message = getInstance().getString(R.string.error_code_11104);
                break;
            case 11105:
                message = getInstance().getString(R.string.error_code_11105);
                break;
            case 11106:
                message = getInstance().getString(R.string.error_code_11106);
                break;
            case 11107:
                message = getInstance().getString(R.string.error_code_11107);
                break;
            case 11108:
                message = getInstance().getString(R.string.error_code_11108);
                break;
            case 11109:
                message = getInstance().getString(R.string.error_code_11109);
                break;
            case 11110:
                message = getInstance().getString(R.string.error_code_11110);
                break;
            case 11111:
                message = getInstance().getString(R.string.error_code_11111);
                break;
            case 11112:
                message = getInstance().getString(R.string.error_code_11112);
                break;
            case 11113:
                message = getInstance().getString(R.string.error_code_11113);
                break;
            case 11114:
                message = getInstance().getString(R.string.error_code_11114);
                break;
            case 11115:
                message = getInstance().getString(R.string.error_code_11115);
                break;
            case 11116:
                message = getInstance().getString(R.string.error_code_11116);
                break;
            case 11117:
                message = getInstance().getString(R.string.error_code_11117);
                break;
            case 11118:
                message = getInstance().getString(R.string.error_code_11118);
                break;
            case 11119:
                message = getInstance().getString(R.string.error_code_11119);
                break;
            case 11120:
                message = getInstance().getString(R.string.error_code_11120);
                break;
            case 11121:
                message = getInstance().getString(R.string.error_code_11121);
                break;
            case 11122:
                message = getInstance().getString(R.string.error_code_11122);
                break;
            case 11123:
                message = getInstance().getString(R.string.error_code_11123);
                break;
            case 11124:
                message = getInstance().getString(R.string.error_code_11124);
                break;
            case 11125:
                message = getInstance().getString(R.string.error_code_11125);
                break;
            case 11126:
                message = getInstance().getString(R.string.error_code_11126);
                break;
            case 11127:
                message = getInstance().getString(R.string.error_code_11127);
                break;
            case 11128:
                message = getInstance().getString(R.string.error_code_11128);
                break;
            case 11129:
                message = getInstance().getString(R.string.error_code_11129);
                break;
            case 11130:
                message = getInstance().getString(R.string.error_code_11130);
                break;
            case 11131:
                message = getInstance().getString(R.string.error_code_11131);
                break;
            case 11132:
                message = getInstance().getString(R.string.error_code_11132);
                break;
            case 11133:
                message = getInstance().getString(R.string.error_code_11133);
                break;
            case 11134:
                message = getInstance().getString(R.string.error_code_11134);
                break;
            case 11135:
                message = getInstance().getString(R.string.error_code_11135);
                break;
            case 11136:
                message = getInstance().getString(R.string.error_code_11136);
                break;
            case 11137:
                message = getInstance().getString(R.string.error_code_11137);
                break;
            case 11138:
                message = getInstance().getString(R.string.error_code_11138);
                break;
            case 11139:
                message = getInstance().getString(R.string.error_code_11139);
                break;
            case 11140:
                message = getInstance().getString(R.string.error_code_11140);
                break;
            case 11141:
                message = getInstance().getString(R.string.error_code_11141);
                break;
            case 11142:
                message = getInstance().getString(R.string.error_code_11142);
                break;
            case 11143:
                message = getInstance().getString(R.string.error_code_11143);
                break;
            case 11144:
                message = getInstance().getString(R.string.error_code_11144);
                break;
            case 11145:
                message = getInstance().getString(R.string.error_code_11145);
                break;
            case 11146:
                message = getInstance().getString(R.string.error_code_11146);
                break;
            case 11147:
                message = getInstance().getString(R.string.error_code_11147);
                break;
            case 11148:
                message = getInstance().getString(R.string.error_code_11148);
                break;
            case 11149:
                message = getInstance().getString(R.string.error_code_11149);
                break;
            case 11150:
                message = getInstance().getString(R.string.error_code_11150);
                break;
            case 11151:
                message = getInstance().getString(R.string.error_code_11151);
                break;
            case 11152:
                message = getInstance().getString(R.string.error_code_11152);
                break;
            case 11153:
                message = getInstance().getString(R.string.error_code_11153);
                break;
            case 11154:
                message = getInstance().getString(R.string.error_code_11154);
                break;
            case 11155:
                message = getInstance().getString(R.string.error_code_11155);
                break;
            case 11156:
                message = getInstance().getString(R.string.error_code_11156);
                break;
            case 11157:
                message = getInstance().getString(R.string.error_code_11157);
                break;
            case 11158:
                message = getInstance().getString(R.string.error_code_11158);
                break;
            case 11159:
                message = getInstance().getString(R.string.error_code_11159);
                break;
            case 11160:
                message = getInstance().getString(R.string.error_code_11160);
                break;
            case 11161:
                message = getInstance().getString(R.string.error_code_11161);
                break;
            case 11162:
                message = getInstance().getString(R.string.error_code_11162);
                break;
            case 11163:
                message = getInstance().getString(R.string.error_code_11163);
                break;
            case 11164:
                message = getInstance().getString(R.string.error_code_11164);
                break;
            case 11165:
                message = getInstance().getString(R.string.error_code_11165);
                break;
            case 11166:
                message = getInstance().getString(R.string.error_code_11166);
                break;
            case 11167:
                message = getInstance().getString(R.string.error_code_11167);
                break;
            case 11168:
                message = getInstance().getString(R.string.error_code_11168);
                break;
            case 11169:
                message = getInstance().getString(R.string.error_code_11169);
                break;
            case 11170:
                message = getInstance().getString(R.string.error_code_11170);
                break;
            case 11171:
                message = getInstance().getString(R.string.error_code_11171);
                break;
            case 11172:
                message = getInstance().getString(R.string.error_code_11172);
                break;
            case 11173:
                message = getInstance().getString(R.string.error_code_11173);
                break;
            case 11174:
                message = getInstance().getString(R.string.error_code_11174);
                break;
            case 11175:
                message = getInstance().getString(R.string.error_code_11175);
                break;
            case 11176:
                message = getInstance().getString(R.string.error_code_11176);
                break;
            case 11177:
                message = getInstance().getString(R.string.error_code_11177);
                break;
            case 11178:
                message = getInstance().getString(R.string.error_code_11178);
                break;
            case 11179:
                message = getInstance().getString(R.string.error_code_11179);
                break;
            case 11180:
                message = getInstance().getString(R.string.error_code_11180);
                break;
            case 11181:
                message = getInstance().getString(R.string.error_code_11181);
                break;
            case 11182:
                message = getInstance().getString(R.string.error_code_11182);
                break;
            case 11183:
                message = getInstance().getString(R.string.error_code_11183);
                break;
            case 11184:
                message = getInstance().getString(R.string.error_code_11184);
                break;
            case 11185:
                message = getInstance().getString(R.string.error_code_11185);
                break;
            case 11186:
                message = getInstance().getString(R.string.error_code_11186);
                break;
            case 11187:
                message = getInstance().getString(R.string.error_code_11187);
                break;
            case 11188:
                message = getInstance().getString(R.string.error_code_11188);
                break;
            case 11189:
                message = getInstance().getString(R.string.error_code_11189);
                break;
            case 11190:
                message = getInstance().getString(R.string.error_code_11190);
                break;
            case 11191:
                message = getInstance().getString(R.string.error_code_11191);
                break;
            case 11192:
                message = getInstance().getString(R.string.error_code_11192);
                break;
            case 11193:
                message = getInstance().getString(R.string.error_code_11193);
                break;
            case 11194:
                message = getInstance().getString(R.string.error_code_11194);
                break;
            case 11195:
                message = getInstance().getString(R.string.error_code_11195);
                break;
            case 11196:
                message = getInstance().getString(R.string.error_code_11196);
                break;
            case 11197:
                message = getInstance().getString(R.string.error_code_11197);
                break;
            case 11198:
                message = getInstance().getString(R.string.error_code_11198);
                break;
            case 11199:
                message = getInstance().getString(R.string.error_code_11199);
                break;
            case 11200:
                message = getInstance().getString(R.string.error_code_11200);
                break;
            case 11201:
                message = getInstance().getString(R.string.error_code_11201);
                break;
            case 11202:
                message = getInstance().getString(R.string.error_code_11202);
                break;
            case 11203:
                message = getInstance().getString(R.string.error_code_11203);
                break;
            case 11204:
                message = getInstance().getString(R.string.error_code_11204);
                break;
            case 11205:
                message = getInstance().getString(R.string.error_code_11205);
                break;
            case 11206:
                message = getInstance().getString(R.string.error_code_11206);
                break;
            case 11207:
                message = getInstance().getString(R.string.error_code_11207);
                break;
            case 11208:
                message = getInstance().getString(R.string.error_code_11208);
                break;
            // 13001 through 13020 have cases; 13000 and 13021 take the default branch.
            case 13001:
                message = getInstance().getString(R.string.error_code_13001);
                break;
            case 13002:
                message = getInstance().getString(R.string.error_code_13002);
                break;
            case 13003:
                message = getInstance().getString(R.string.error_code_13003);
                break;
            case 13004:
                message = getInstance().getString(R.string.error_code_13004);
                break;
            case 13005:
                message = getInstance().getString(R.string.error_code_13005);
                break;
            case 13006:
                message = getInstance().getString(R.string.error_code_13006);
                break;
            case 13007:
                message = getInstance().getString(R.string.error_code_13007);
                break;
            case 13008:
                message = getInstance().getString(R.string.error_code_13008);
                break;
            case 13009:
                message = getInstance().getString(R.string.error_code_13009);
                break;
            case 13010:
                message = getInstance().getString(R.string.error_code_13010);
                break;
            case 13011:
                message = getInstance().getString(R.string.error_code_13011);
                break;
            case 13012:
                message = getInstance().getString(R.string.error_code_13012);
                break;
            case 13013:
                message = getInstance().getString(R.string.error_code_13013);
                break;
            case 13014:
                message = getInstance().getString(R.string.error_code_13014);
                break;
            case 13015:
                message = getInstance().getString(R.string.error_code_13015);
                break;
            case 13016:
                message = getInstance().getString(R.string.error_code_13016);
                break;
            case 13017:
                message = getInstance().getString(R.string.error_code_13017);
                break;
            case 13018:
                message = getInstance().getString(R.string.error_code_13018);
                break;
            case 13019:
                message = getInstance().getString(R.string.error_code_13019);
                break;
            case 13020:
                message = getInstance().getString(R.string.error_code_13020);
                break;
            // Only 14000 and 14001 have cases in the fourteen-thousands.
            case 14000:
                message = getInstance().getString(R.string.error_code_14000);
                break;
            case 14001:
                message = getInstance().getString(R.string.error_code_14001);
                break;
            // 16000 through 16053 is an unbroken run, starting at the round number like the 5000
            // band.
            case 16000:
                message = getInstance().getString(R.string.error_code_16000);
                break;
            case 16001:
                message = getInstance().getString(R.string.error_code_16001);
                break;
            case 16002:
                message = getInstance().getString(R.string.error_code_16002);
                break;
            case 16003:
                message = getInstance().getString(R.string.error_code_16003);
                break;
            case 16004:
                message = getInstance().getString(R.string.error_code_16004);
                break;
            case 16005:
                message = getInstance().getString(R.string.error_code_16005);
                break;
            case 16006:
                message = getInstance().getString(R.string.error_code_16006);
                break;
            case 16007:
                message = getInstance().getString(R.string.error_code_16007);
                break;
            case 16008:
                message = getInstance().getString(R.string.error_code_16008);
                break;
            case 16009:
                message = getInstance().getString(R.string.error_code_16009);
                break;
            case 16010:
                message = getInstance().getString(R.string.error_code_16010);
                break;
            case 16011:
                message = getInstance().getString(R.string.error_code_16011);
                break;
            case 16012:
                message = getInstance().getString(R.string.error_code_16012);
                break;
            case 16013:
                message = getInstance().getString(R.string.error_code_16013);
                break;
            case 16014:
                message = getInstance().getString(R.string.error_code_16014);
                break;
            case 16015:
                message = getInstance().getString(R.string.error_code_16015);
                break;
            case 16016:
                message = getInstance().getString(R.string.error_code_16016);
                break;
            case 16017:
                message = getInstance().getString(R.string.error_code_16017);
                break;
            case 16018:
                message = getInstance().getString(R.string.error_code_16018);
                break;
            case 16019:
                message = getInstance().getString(R.string.error_code_16019);
                break;
            case 16020:
                message = getInstance().getString(R.string.error_code_16020);
                break;
            case 16021:
                message = getInstance().getString(R.string.error_code_16021);
                break;
            case 16022:
                message = getInstance().getString(R.string.error_code_16022);
                break;
            case 16023:
                message = getInstance().getString(R.string.error_code_16023);
                break;
            case 16024:
                message = getInstance().getString(R.string.error_code_16024);
                break;
            case 16025:
                message = getInstance().getString(R.string.error_code_16025);
                break;
            case 16026:
                message = getInstance().getString(R.string.error_code_16026);
                break;
            case 16027:
                message = getInstance().getString(R.string.error_code_16027);
                break;
            case 16028:
                message = getInstance().getString(R.string.error_code_16028);
                break;
            case 16029:
                message = getInstance().getString(R.string.error_code_16029);
                break;
            case 16030:
                message = getInstance().getString(R.string.error_code_16030);
                break;
            case 16031:
                message = getInstance().getString(R.string.error_code_16031);
                break;
            case 16032:
                message = getInstance().getString(R.string.error_code_16032);
                break;
            case 16033:
                message = getInstance().getString(R.string.error_code_16033);
                break;
            case 16034:
                message = getInstance().getString(R.string.error_code_16034);
                break;
            case 16035:
                message = getInstance().getString(R.string.error_code_16035);
                break;
            case 16036:
                message = getInstance().getString(R.string.error_code_16036);
                break;
            case 16037:
                message = getInstance().getString(R.string.error_code_16037);
                break;
            case 16038:
                message = getInstance().getString(R.string.error_code_16038);
                break;
            case 16039:
                message = getInstance().getString(R.string.error_code_16039);
                break;
            case 16040:
                message = getInstance().getString(R.string.error_code_16040);
                break;
            case 16041:
                message = getInstance().getString(R.string.error_code_16041);
                break;
            case 16042:
                message = getInstance().getString(R.string.error_code_16042);
                break;
            case 16043:
                message = getInstance().getString(R.string.error_code_16043);
                break;
            case 16044:
                message = getInstance().getString(R.string.error_code_16044);
                break;
            case 16045:
                message = getInstance().getString(R.string.error_code_16045);
                break;
            case 16046:
                message = getInstance().getString(R.string.error_code_16046);
                break;
            case 16047:
                message = getInstance().getString(R.string.error_code_16047);
                break;
            case 16048:
                message = getInstance().getString(R.string.error_code_16048);
                break;
            case 16049:
                message = getInstance().getString(R.string.error_code_16049);
                break;
            case 16050:
                message = getInstance().getString(R.string.error_code_16050);
                break;
            case 16051:
                message = getInstance().getString(R.string.error_code_16051);
                break;
            case 16052:
                message = getInstance().getString(R.string.error_code_16052);
                break;
            case 16053:
                message = getInstance().getString(R.string.error_code_16053);
                break;
            // This band has two runs: 17001 through 17014, then 17099 through 17104. Codes 17015
            // through 17098 take the default branch.
            case 17001:
                message = getInstance().getString(R.string.error_code_17001);
                break;
            case 17002:
                message = getInstance().getString(R.string.error_code_17002);
                break;
            case 17003:
                message = getInstance().getString(R.string.error_code_17003);
                break;
            case 17004:
                message = getInstance().getString(R.string.error_code_17004);
                break;
            case 17005:
                message = getInstance().getString(R.string.error_code_17005);
                break;
            case 17006:
                message = getInstance().getString(R.string.error_code_17006);
                break;
            case 17007:
                message = getInstance().getString(R.string.error_code_17007);
                break;
            case 17008:
                message = getInstance().getString(R.string.error_code_17008);
                break;
            case 17009:
                message = getInstance().getString(R.string.error_code_17009);
                break;
            case 17010:
                message = getInstance().getString(R.string.error_code_17010);
                break;
            case 17011:
                message = getInstance().getString(R.string.error_code_17011);
                break;
            case 17012:
                message = getInstance().getString(R.string.error_code_17012);
                break;
            case 17013:
                message = getInstance().getString(R.string.error_code_17013);
                break;
            case 17014:
                message = getInstance().getString(R.string.error_code_17014);
                break;
            // Second run of the seventeen-thousands. It has no case for the codes between this run
            // and the first.
            case 17099:
                message = getInstance().getString(R.string.error_code_17099);
                break;
            case 17100:
                message = getInstance().getString(R.string.error_code_17100);
                break;
            case 17101:
                message = getInstance().getString(R.string.error_code_17101);
                break;
            case 17102:
                message = getInstance().getString(R.string.error_code_17102);
                break;
            case 17103:
                message = getInstance().getString(R.string.error_code_17103);
                break;
            case 17104:
                message = getInstance().getString(R.string.error_code_17104);
                break;
            // Negative codes use resources named error_code_fu followed by the code's absolute
            // value, so -5 maps to error_code_fu5. -1 through -16 each have a case, while -17
            // through -5000 take the default branch.
            case -1:
                message = getInstance().getString(R.string.error_code_fu1);
                break;
            case -2:
                message = getInstance().getString(R.string.error_code_fu2);
                break;
            case -3:
                message = getInstance().getString(R.string.error_code_fu3);
                break;
            case -4:
                message = getInstance().getString(R.string.error_code_fu4);
                break;
            case -5:
                message = getInstance().getString(R.string.error_code_fu5);
                break;
            case -6:
                message = getInstance().getString(R.string.error_code_fu6);
                break;
            case -7:
                message = getInstance().getString(R.string.error_code_fu7);
                break;
            case -8:
                message = getInstance().getString(R.string.error_code_fu8);
                break;
            case -9:
                message = getInstance().getString(R.string.error_code_fu9);
                break;
            case -10:
                message = getInstance().getString(R.string.error_code_fu10);
                break;
            case -11:
                message = getInstance().getString(R.string.error_code_fu11);
                break;
            case -12:
                message = getInstance().getString(R.string.error_code_fu12);
                break;
            case -13:
                message = getInstance().getString(R.string.error_code_fu13);
                break;
            case -14:
                message = getInstance().getString(R.string.error_code_fu14);
                break;
            case -15:
                message = getInstance().getString(R.string.error_code_fu15);
                break;
            case -16:
                message = getInstance().getString(R.string.error_code_fu16);
                break;
            // The case order here is not numeric: -5298 to -5323 come before the -5001 band. In a
            // Java switch the order of the labels does not change which one matches.
            case -5298:
                message = getInstance().getString(R.string.error_code_fu5298);
                break;
            case -5299:
                message = getInstance().getString(R.string.error_code_fu5299);
                break;
            case -5300:
                message = getInstance().getString(R.string.error_code_fu5300);
                break;
            case -5301:
                message = getInstance().getString(R.string.error_code_fu5301);
                break;
            case -5302:
                message = getInstance().getString(R.string.error_code_fu5302);
                break;
            case -5303:
                message = getInstance().getString(R.string.error_code_fu5303);
                break;
            case -5304:
                message = getInstance().getString(R.string.error_code_fu5304);
                break;
            case -5305:
                message = getInstance().getString(R.string.error_code_fu5305);
                break;
            case -5306:
                message = getInstance().getString(R.string.error_code_fu5306);
                break;
            case -5307:
                message = getInstance().getString(R.string.error_code_fu5307);
                break;
            case -5308:
                message = getInstance().getString(R.string.error_code_fu5308);
                break;
            case -5309:
                message = getInstance().getString(R.string.error_code_fu5309);
                break;
            case -5310:
                message = getInstance().getString(R.string.error_code_fu5310);
                break;
            case -5311:
                message = getInstance().getString(R.string.error_code_fu5311);
                break;
            case -5312:
                message = getInstance().getString(R.string.error_code_fu5312);
                break;
            case -5313:
                message = getInstance().getString(R.string.error_code_fu5313);
                break;
            case -5314:
                message = getInstance().getString(R.string.error_code_fu5314);
                break;
            case -5315:
                message = getInstance().getString(R.string.error_code_fu5315);
                break;
            case -5316:
                message = getInstance().getString(R.string.error_code_fu5316);
                break;
            case -5317:
                message = getInstance().getString(R.string.error_code_fu5317);
                break;
            case -5318:
                message = getInstance().getString(R.string.error_code_fu5318);
                break;
            case -5319:
                message = getInstance().getString(R.string.error_code_fu5319);
                break;
            case -5320:
                message = getInstance().getString(R.string.error_code_fu5320);
                break;
            case -5321:
                message = getInstance().getString(R.string.error_code_fu5321);
                break;
            case -5322:
                message = getInstance().getString(R.string.error_code_fu5322);
                break;
            case -5323:
                message = getInstance().getString(R.string.error_code_fu5323);
                break;
            // -5001 through -5197 is an unbroken run. -5198 has no case and takes the default
            // branch.
            case -5001:
                message = getInstance().getString(R.string.error_code_fu5001);
                break;
            case -5002:
                message = getInstance().getString(R.string.error_code_fu5002);
                break;
            case -5003:
                message = getInstance().getString(R.string.error_code_fu5003);
                break;
            case -5004:
                message = getInstance().getString(R.string.error_code_fu5004);
                break;
            case -5005:
                message = getInstance().getString(R.string.error_code_fu5005);
                break;
            case -5006:
                message = getInstance().getString(R.string.error_code_fu5006);
                break;
            case -5007:
                message = getInstance().getString(R.string.error_code_fu5007);
                break;
            case -5008:
                message = getInstance().getString(R.string.error_code_fu5008);
                break;
            case -5009:
                message = getInstance().getString(R.string.error_code_fu5009);
                break;
            case -5010:
                message = getInstance().getString(R.string.error_code_fu5010);
                break;
            case -5011:
                message = getInstance().getString(R.string.error_code_fu5011);
                break;
            case -5012:
                message = getInstance().getString(R.string.error_code_fu5012);
                break;
            case -5013:
                message = getInstance().getString(R.string.error_code_fu5013);
                break;
            case -5014:
                message = getInstance().getString(R.string.error_code_fu5014);
                break;
            case -5015:
                message = getInstance().getString(R.string.error_code_fu5015);
                break;
            case -5016:
                message = getInstance().getString(R.string.error_code_fu5016);
                break;
            case -5017:
                message = getInstance().getString(R.string.error_code_fu5017);
                break;
            case -5018:
                message = getInstance().getString(R.string.error_code_fu5018);
                break;
            case -5019:
                message = getInstance().getString(R.string.error_code_fu5019);
                break;
            case -5020:
                message = getInstance().getString(R.string.error_code_fu5020);
                break;
            case -5021:
                message = getInstance().getString(R.string.error_code_fu5021);
                break;
            case -5022:
                message = getInstance().getString(R.string.error_code_fu5022);
                break;
            case -5023:
                message = getInstance().getString(R.string.error_code_fu5023);
                break;
            case -5024:
                message = getInstance().getString(R.string.error_code_fu5024);
                break;
            case -5025:
                message = getInstance().getString(R.string.error_code_fu5025);
                break;
            case -5026:
                message = getInstance().getString(R.string.error_code_fu5026);
                break;
            case -5027:
                message = getInstance().getString(R.string.error_code_fu5027);
                break;
            case -5028:
                message = getInstance().getString(R.string.error_code_fu5028);
                break;
            case -5029:
                message = getInstance().getString(R.string.error_code_fu5029);
                break;
            case -5030:
                message = getInstance().getString(R.string.error_code_fu5030);
                break;
            case -5031:
                message = getInstance().getString(R.string.error_code_fu5031);
                break;
            case -5032:
                message = getInstance().getString(R.string.error_code_fu5032);
                break;
            case -5033:
                message = getInstance().getString(R.string.error_code_fu5033);
                break;
            case -5034:
                message = getInstance().getString(R.string.error_code_fu5034);
                break;
            case -5035:
                message = getInstance().getString(R.string.error_code_fu5035);
                break;
            case -5036:
                message = getInstance().getString(R.string.error_code_fu5036);
                break;
            case -5037:
                message = getInstance().getString(R.string.error_code_fu5037);
                break;
            case -5038:
                message = getInstance().getString(R.string.error_code_fu5038);
                break;
            case -5039:
                message = getInstance().getString(R.string.error_code_fu5039);
                break;
            case -5040:
                message = getInstance().getString(R.string.error_code_fu5040);
                break;
            case -5041:
                message = getInstance().getString(R.string.error_code_fu5041);
                break;
            case -5042:
                message = getInstance().getString(R.string.error_code_fu5042);
                break;
            case -5043:
                message = getInstance().getString(R.string.error_code_fu5043);
                break;
            case -5044:
                message = getInstance().getString(R.string.error_code_fu5044);
                break;
            case -5045:
                message = getInstance().getString(R.string.error_code_fu5045);
                break;
            case -5046:
                message = getInstance().getString(R.string.error_code_fu5046);
                break;
            case -5047:
                message = getInstance().getString(R.string.error_code_fu5047);
                break;
            case -5048:
                message = getInstance().getString(R.string.error_code_fu5048);
                break;
            case -5049:
                message = getInstance().getString(R.string.error_code_fu5049);
                break;
            case -5050:
                message = getInstance().getString(R.string.error_code_fu5050);
                break;
            case -5051:
                message = getInstance().getString(R.string.error_code_fu5051);
                break;
            case -5052:
                message = getInstance().getString(R.string.error_code_fu5052);
                break;
            case -5053:
                message = getInstance().getString(R.string.error_code_fu5053);
                break;
            case -5054:
                message = getInstance().getString(R.string.error_code_fu5054);
                break;
            case -5055:
                message = getInstance().getString(R.string.error_code_fu5055);
                break;
            case -5056:
                message = getInstance().getString(R.string.error_code_fu5056);
                break;
            case -5057:
                message = getInstance().getString(R.string.error_code_fu5057);
                break;
            case -5058:
                message = getInstance().getString(R.string.error_code_fu5058);
                break;
            case -5059:
                message = getInstance().getString(R.string.error_code_fu5059);
                break;
            case -5060:
                message = getInstance().getString(R.string.error_code_fu5060);
                break;
            case -5061:
                message = getInstance().getString(R.string.error_code_fu5061);
                break;
            case -5062:
                message = getInstance().getString(R.string.error_code_fu5062);
                break;
            case -5063:
                message = getInstance().getString(R.string.error_code_fu5063);
                break;
            case -5064:
                message = getInstance().getString(R.string.error_code_fu5064);
                break;
            case -5065:
                message = getInstance().getString(R.string.error_code_fu5065);
                break;
            case -5066:
                message = getInstance().getString(R.string.error_code_fu5066);
                break;
            case -5067:
                message = getInstance().getString(R.string.error_code_fu5067);
                break;
            case -5068:
                message = getInstance().getString(R.string.error_code_fu5068);
                break;
            case -5069:
                message = getInstance().getString(R.string.error_code_fu5069);
                break;
            case -5070:
                message = getInstance().getString(R.string.error_code_fu5070);
                break;
            case -5071:
                message = getInstance().getString(R.string.error_code_fu5071);
                break;
            case -5072:
                message = getInstance().getString(R.string.error_code_fu5072);
                break;
            case -5073:
                message = getInstance().getString(R.string.error_code_fu5073);
                break;
            case -5074:
                message = getInstance().getString(R.string.error_code_fu5074);
                break;
            case -5075:
                message = getInstance().getString(R.string.error_code_fu5075);
                break;
            case -5076:
                message = getInstance().getString(R.string.error_code_fu5076);
                break;
            case -5077:
                message = getInstance().getString(R.string.error_code_fu5077);
                break;
            case -5078:
                message = getInstance().getString(R.string.error_code_fu5078);
                break;
            case -5079:
                message = getInstance().getString(R.string.error_code_fu5079);
                break;
            case -5080:
                message = getInstance().getString(R.string.error_code_fu5080);
                break;
            case -5081:
                message = getInstance().getString(R.string.error_code_fu5081);
                break;
            case -5082:
                message = getInstance().getString(R.string.error_code_fu5082);
                break;
            case -5083:
                message = getInstance().getString(R.string.error_code_fu5083);
                break;
            case -5084:
                message = getInstance().getString(R.string.error_code_fu5084);
                break;
            case -5085:
                message = getInstance().getString(R.string.error_code_fu5085);
                break;
            case -5086:
                message = getInstance().getString(R.string.error_code_fu5086);
                break;
            case -5087:
                message = getInstance().getString(R.string.error_code_fu5087);
                break;
            case -5088:
                message = getInstance().getString(R.string.error_code_fu5088);
                break;
            case -5089:
                message = getInstance().getString(R.string.error_code_fu5089);
                break;
            case -5090:
                message = getInstance().getString(R.string.error_code_fu5090);
                break;
            case -5091:
                message = getInstance().getString(R.string.error_code_fu5091);
                break;
            case -5092:
                message = getInstance().getString(R.string.error_code_fu5092);
                break;
            case -5093:
                message = getInstance().getString(R.string.error_code_fu5093);
                break;
            case -5094:
                message = getInstance().getString(R.string.error_code_fu5094);
                break;
            case -5095:
                message = getInstance().getString(R.string.error_code_fu5095);
                break;
            case -5096:
                message = getInstance().getString(R.string.error_code_fu5096);
                break;
            case -5097:
                message = getInstance().getString(R.string.error_code_fu5097);
                break;
            case -5098:
                message = getInstance().getString(R.string.error_code_fu5098);
                break;
            case -5099:
                message = getInstance().getString(R.string.error_code_fu5099);
                break;
            case -5100:
                message = getInstance().getString(R.string.error_code_fu5100);
                break;
            case -5101:
                message = getInstance().getString(R.string.error_code_fu5101);
                break;
            case -5102:
                message = getInstance().getString(R.string.error_code_fu5102);
                break;
            case -5103:
                message = getInstance().getString(R.string.error_code_fu5103);
                break;
            case -5104:
                message = getInstance().getString(R.string.error_code_fu5104);
                break;
            case -5105:
                message = getInstance().getString(R.string.error_code_fu5105);
                break;
            case -5106:
                message = getInstance().getString(R.string.error_code_fu5106);
                break;
            case -5107:
                message = getInstance().getString(R.string.error_code_fu5107);
                break;
            case -5108:
                message = getInstance().getString(R.string.error_code_fu5108);
                break;
            case -5109:
                message = getInstance().getString(R.string.error_code_fu5109);
                break;
            case -5110:
                message = getInstance().getString(R.string.error_code_fu5110);
                break;
            case -5111:
                message = getInstance().getString(R.string.error_code_fu5111);
                break;
            case -5112:
                message = getInstance().getString(R.string.error_code_fu5112);
                break;
            case -5113:
                message = getInstance().getString(R.string.error_code_fu5113);
                break;
            case -5114:
                message = getInstance().getString(R.string.error_code_fu5114);
                break;
            case -5115:
                message = getInstance().getString(R.string.error_code_fu5115);
                break;
            case -5116:
                message = getInstance().getString(R.string.error_code_fu5116);
                break;
            case -5117:
                message = getInstance().getString(R.string.error_code_fu5117);
                break;
            case -5118:
                message = getInstance().getString(R.string.error_code_fu5118);
                break;
            case -5119:
                message = getInstance().getString(R.string.error_code_fu5119);
                break;
            case -5120:
                message = getInstance().getString(R.string.error_code_fu5120);
                break;
            case -5121:
                message = getInstance().getString(R.string.error_code_fu5121);
                break;
            case -5122:
                message = getInstance().getString(R.string.error_code_fu5122);
                break;
            case -5123:
                message = getInstance().getString(R.string.error_code_fu5123);
                break;
            case -5124:
                message = getInstance().getString(R.string.error_code_fu5124);
                break;
            case -5125:
                message = getInstance().getString(R.string.error_code_fu5125);
                break;
            case -5126:
                message = getInstance().getString(R.string.error_code_fu5126);
                break;
            case -5127:
                message = getInstance().getString(R.string.error_code_fu5127);
                break;
            case -5128:
                message = getInstance().getString(R.string.error_code_fu5128);
                break;
            case -5129:
                message = getInstance().getString(R.string.error_code_fu5129);
                break;
            case -5130:
                message = getInstance().getString(R.string.error_code_fu5130);
                break;
            case -5131:
                message = getInstance().getString(R.string.error_code_fu5131);
                break;
            case -5132:
                message = getInstance().getString(R.string.error_code_fu5132);
                break;
            case -5133:
                message = getInstance().getString(R.string.error_code_fu5133);
                break;
            case -5134:
                message = getInstance().getString(R.string.error_code_fu5134);
                break;
            case -5135:
                message = getInstance().getString(R.string.error_code_fu5135);
                break;
            case -5136:
                message = getInstance().getString(R.string.error_code_fu5136);
                break;
            case -5137:
                message = getInstance().getString(R.string.error_code_fu5137);
                break;
            case -5138:
                message = getInstance().getString(R.string.error_code_fu5138);
                break;
            case -5139:
                message = getInstance().getString(R.string.error_code_fu5139);
                break;
            case -5140:
                message = getInstance().getString(R.string.error_code_fu5140);
                break;
            case -5141:
                message = getInstance().getString(R.string.error_code_fu5141);
                break;
            case -5142:
                message = getInstance().getString(R.string.error_code_fu5142);
                break;
            case -5143:
                message = getInstance().getString(R.string.error_code_fu5143);
                break;
            case -5144:
                message = getInstance().getString(R.string.error_code_fu5144);
                break;
            case -5145:
                message = getInstance().getString(R.string.error_code_fu5145);
                break;
            case -5146:
                message = getInstance().getString(R.string.error_code_fu5146);
                break;
            case -5147:
                message = getInstance().getString(R.string.error_code_fu5147);
                break;
            case -5148:
                message = getInstance().getString(R.string.error_code_fu5148);
                break;
            case -5149:
                message = getInstance().getString(R.string.error_code_fu5149);
                break;
            case -5150:
                message = getInstance().getString(R.string.error_code_fu5150);
                break;
            case -5151:
                message = getInstance().getString(R.string.error_code_fu5151);
                break;
            case -5152:
                message = getInstance().getString(R.string.error_code_fu5152);
                break;
            case -5153:
                message = getInstance().getString(R.string.error_code_fu5153);
                break;
            case -5154:
                message = getInstance().getString(R.string.error_code_fu5154);
                break;
            case -5155:
                message = getInstance().getString(R.string.error_code_fu5155);
                break;
            case -5156:
                message = getInstance().getString(R.string.error_code_fu5156);
                break;
            case -5157:
                message = getInstance().getString(R.string.error_code_fu5157);
                break;
            case -5158:
                message = getInstance().getString(R.string.error_code_fu5158);
                break;
            case -5159:
                message = getInstance().getString(R.string.error_code_fu5159);
                break;
            case -5160:
                message = getInstance().getString(R.string.error_code_fu5160);
                break;
            case -5161:
                message = getInstance().getString(R.string.error_code_fu5161);
                break;
            case -5162:
                message = getInstance().getString(R.string.error_code_fu5162);
                break;
            case -5163:
                message = getInstance().getString(R.string.error_code_fu5163);
                break;
            case -5164:
                message = getInstance().getString(R.string.error_code_fu5164);
                break;
            case -5165:
                message = getInstance().getString(R.string.error_code_fu5165);
                break;
            case -5166:
                message = getInstance().getString(R.string.error_code_fu5166);
                break;
            case -5167:
                message = getInstance().getString(R.string.error_code_fu5167);
                break;
            case -5168:
                message = getInstance().getString(R.string.error_code_fu5168);
                break;
            case -5169:
                message = getInstance().getString(R.string.error_code_fu5169);
                break;
            case -5170:
                message = getInstance().getString(R.string.error_code_fu5170);
                break;
            case -5171:
                message = getInstance().getString(R.string.error_code_fu5171);
                break;
            case -5172:
                message = getInstance().getString(R.string.error_code_fu5172);
                break;
            case -5173:
                message = getInstance().getString(R.string.error_code_fu5173);
                break;
            case -5174:
                message = getInstance().getString(R.string.error_code_fu5174);
                break;
            case -5175:
                message = getInstance().getString(R.string.error_code_fu5175);
                break;
            case -5176:
                message = getInstance().getString(R.string.error_code_fu5176);
                break;
            case -5177:
                message = getInstance().getString(R.string.error_code_fu5177);
                break;
            case -5178:
                message = getInstance().getString(R.string.error_code_fu5178);
                break;
            case -5179:
                message = getInstance().getString(R.string.error_code_fu5179);
                break;
            case -5180:
                message = getInstance().getString(R.string.error_code_fu5180);
                break;
            case -5181:
                message = getInstance().getString(R.string.error_code_fu5181);
                break;
            case -5182:
                message = getInstance().getString(R.string.error_code_fu5182);
                break;
            case -5183:
                message = getInstance().getString(R.string.error_code_fu5183);
                break;
            case -5184:
                message = getInstance().getString(R.string.error_code_fu5184);
                break;
            case -5185:
                message = getInstance().getString(R.string.error_code_fu5185);
                break;
            case -5186:
                message = getInstance().getString(R.string.error_code_fu5186);
                break;
            case -5187:
                message = getInstance().getString(R.string.error_code_fu5187);
                break;
            case -5188:
                message = getInstance().getString(R.string.error_code_fu5188);
                break;
            case -5189:
                message = getInstance().getString(R.string.error_code_fu5189);
                break;
            case -5190:
                message = getInstance().getString(R.string.error_code_fu5190);
                break;
            case -5191:
                message = getInstance().getString(R.string.error_code_fu5191);
                break;
            case -5192:
                message = getInstance().getString(R.string.error_code_fu5192);
                break;
            case -5193:
                message = getInstance().getString(R.string.error_code_fu5193);
                break;
            case -5194:
                message = getInstance().getString(R.string.error_code_fu5194);
                break;
            case -5195:
                message = getInstance().getString(R.string.error_code_fu5195);
                break;
            case -5196:
                message = getInstance().getString(R.string.error_code_fu5196);
                break;
            case -5197:
                message = getInstance().getString(R.string.error_code_fu5197);
                break;
            // After the gap at -5198 the run continues from -5199 to -5202. Codes -5203 through
            // -5229 take the default branch.
            case -5199:
                message = getInstance().getString(R.string.error_code_fu5199);
                break;
            case -5200:
                message = getInstance().getString(R.string.error_code_fu5200);
                break;
            case -5201:
                message = getInstance().getString(R.string.error_code_fu5201);
                break;
            case -5202:
                message = getInstance().getString(R.string.error_code_fu5202);
                break;
            // -5230 through -5235 end the negative cases. Codes from -5236 to -5297 and below
            // -5323 take the default branch.
            case -5230:
                message = getInstance().getString(R.string.error_code_fu5230);
                break;
            case -5231:
                message = getInstance().getString(R.string.error_code_fu5231);
                break;
            case -5232:
                message = getInstance().getString(R.string.error_code_fu5232);
                break;
            case -5233:
                message = getInstance().getString(R.string.error_code_fu5233);
                break;
            case -5234:
                message = getInstance().getString(R.string.error_code_fu5234);
                break;
            case -5235:
                message = getInstance().getString(R.string.error_code_fu5235);
                break;
            default:
                // Codes without a case get the unknown-code text with the decimal code appended.
                // For example, 3088 gives that text followed by "3088", and -5198 gives it
                // followed by "-5198".
                message = getInstance().getString(R.string.error_unknow_code) + code;
        }
        return message;
    }

    /**
     * This does not create anything. The Android framework constructs the Application and onCreate
     * stores it, so this returns null until that assignment has run.
     */
    public static GlobalApplication getInstance() {
        return instance;
    }

    /**
     * Picks an enter and exit animation pair at random for a menu transition. Index 0 of the array
     * is the enter animation and index 1 the exit animation.
     */
    public static int[] getAnimationIds() {
        int[] animationIds;
        // A new Random is made on every call. nextInt(4) yields 0 to 3, so the default branch is
        // never taken. Cases 0 to 2 share the slide pair and 3 gives the fade pair, so the fade
        // appears on about one call in four.
        switch (new Random().nextInt(4)) {
            case 0:
                animationIds = new int[]{R.anim.menu_bottom_animation_in, R.anim.menu_botton_animation_out};
                break;
            case 1:
                animationIds = new int[]{R.anim.menu_bottom_animation_in, R.anim.menu_botton_animation_out};
                break;
            case 2:
                animationIds = new int[]{R.anim.menu_bottom_animation_in, R.anim.menu_botton_animation_out};
                break;
            case 3:
                // The one branch that picks the fade resources; every other branch returns the
                // same slide pair.
                animationIds = new int[]{R.anim.menu_bottom_anim_fade_in, R.anim.menu_bottom_anim_fade_out};
                break;
            default:
                animationIds = new int[]{R.anim.menu_bottom_animation_in, R.anim.menu_botton_animation_out};
        }
        return animationIds;
    }

    public double getMaxMarginRate() {
        // Always 100.0: the field is private and is assigned only where it is declared.
        return this.maxMarginRate;
    }

    public double getMinMarginRate() {
        // Always 0.0, for the same reason as getMaxMarginRate.
        return this.minMarginRate;
    }

    public String getExchangeCode() {
        // Returns "100" unless setExchangeCode has run. isSubscribed reads this on every
        // comparison, so a change is seen immediately.
        return this.exchangeCode;
    }

    /**
     * Empties the session collections in place, so references held elsewhere see the empty
     * collections. Each getter creates its collection if it is missing, so this method never meets
     * a null. Unlike resetState, it also clears the ServiceUrlCache from getServiceUrlCache. It
     * leaves holdList, marketInfoList, the account ids, the token and the static fund totals as
     * they are.
     */
    public void clearAllLists() {
        // Clearing through the getters creates any collection that does not exist yet and then
        // empties it, so after this call every one of these collections exists.
        getStateMap().clear();
        getExchangeList().clear();
        getOrderRecordList().clear();
        getAccountCostList().clear();
        getSummaryList().clear();
        getOrderDetailList().clear();
        getEntrustList().clear();
        getFillList().clear();
        // resetState has no step like this one. After clearAllLists the service URL cache is
        // empty, while resetState keeps its contents.
        getServiceUrlCache().clear();
        getNoticeList().clear();
    }

    public String getOrderType() {
        // Starts as "1". This class has no setter for it.
        return this.orderType;
    }

    public GetBusinessLoginData getBusinessLoginData() {
        // Null until setBusinessLoginData is called. Unlike most getters here, this one does not
        // create a default object.
        return this.businessLoginData;
    }

    public String getProductCode() {
        return this.productCode;
    }

    /**
     * Created on first call and kept, so this never returns null and every caller shares one list.
     * The other list and map getters below follow the same rule.
     */
    public ArrayList getSelectedList() {
        if (this.selectedList == null) {
            this.selectedList = new ArrayList();
        }
        return this.selectedList;
    }

    /**
     * Starts at 0 and changes only through setAccountType.
     */
    public int getAccountType() {
        return this.accountType;
    }

    /**
     * resetState clears this list only after this getter has created it. Before that the list does
     * not exist, and the first call here returns a new empty list.
     */
    public ArrayList getHoldList() {
        if (this.holdList == null) {
            this.holdList = new ArrayList();
        }
        return this.holdList;
    }

    public String getLoginName() {
        // Null until setLoginName runs. It is separate from loginAccount and userName, and neither
        // reset method touches it.
        return this.loginName;
    }

    public String getClientKey() {
        // Starts as the empty string and changes only through setClientKey; neither reset method
        // restores it.
        return this.clientKey;
    }

    /**
     * getMarketIds reads the field behind this getter directly, so this getter, or another path
     * that fills the field, must run before getMarketIds.
     */
    public ArrayList getMarketInfoList() {
        if (this.marketInfoList == null) {
            this.marketInfoList = new ArrayList();
        }
        return this.marketInfoList;
    }

    public ClickButtonStateData getClickButtonState() {
        // A newly created ClickButtonStateData is given state 0 explicitly before anyone sees it,
        // so the first caller always starts from 0.
        if (this.clickButtonState == null) {
            this.clickButtonState = new ClickButtonStateData();
            this.clickButtonState.setState(0);
        }
        return this.clickButtonState;
    }

    /**
     * Typed as RiskRateData, although the list behind it is created raw. Neither reset method
     * clears it.
     */
    public ArrayList<RiskRateData> getRiskRateList() {
        if (this.riskRateList == null) {
            this.riskRateList = new ArrayList();
        }
        return this.riskRateList;
    }

    /**
     * The depth quotes by symbol key.
     */
    public HashMap getPendingMap() {
        if (this.pendingMap == null) {
            this.pendingMap = new HashMap();
        }
        return this.pendingMap;
    }

    /** The news heads that NewsHeadHandler cached (GetNewsParentCode), in their first order. */
    public ArrayList getNewsHeadList() {
        // A new NewsSqlStore is made on every call, so each call runs the query again. Nothing is
        // cached in this object.
        return new NewsSqlStore(this).queryHeads();
    }

    /**
     * The keys of the first content right's contRightType, the even items of its comma list.
     */
    public ArrayList<String> getParameterKeys() {
        // Worked example: a contRightType of "a,1,b,2,c" splits into five items. The loop takes
        // index 0 and then index 2, giving [a, b]; the unpaired "c" is dropped because i + 1 must
        // be less than the length.
        ArrayList<String> keys = new ArrayList<String>();
        // With an empty content right list the method returns an empty list. An empty
        // contRightType splits into a single empty item, so the loop also adds nothing.
        if (getContentRightList().size() > 0) {
            String[] parts = ((QueryContentRightData) getContentRightList().get(0)).getContRightType().split(",");
            for (int i = 0; i + 1 < parts.length; i += 2) {
                keys.add(parts[i]);
            }
        }
        return keys;
    }

    /**
     * Closes the trade, trade push and business sockets and the quote feed; the services keep
     * running.
     */
    public void closeConnections() {
        // The three socket names must match the names the websocket manager was given; a name with
        // no connection is skipped by the null check.
        String[] names = {"websocket_trade", "websocket_trade_push", "websocket_business"};
        for (String name : names) {
            // getWebsocketManager creates a manager if none exists, so this never throws for a
            // missing manager. In that case every lookup returns null and nothing is closed.
            if (getWebsocketManager().getConnection(name) != null) {
                getWebsocketManager().getConnection(name).close();
            }
        }
        // The quote feed is held by the manager as a connect task, not as a named connection, so
        // it is stopped separately with disconnect.
        TcpConnectTask quoteFeed = getWebsocketManager().getConnectTask();
        if (quoteFeed != null) {
            quoteFeed.disconnect();
        }
    }

    /**
     * Starts the trade and business services; nothing else starts them.
     */
    public void openConnections() {
        // When a service is already running, startService delivers another start request to it
        // rather than creating a second copy, so calling this again does not double the services.
        startService(new Intent(this, TasService.class));
        startService(new Intent(this, BusinessTasService.class));
    }

    /** The app's one Volley queue, made on first use; its threads live as long as the app. */
    public synchronized RequestQueue getRequestQueue() {
        // The synchronized modifier makes sure that two threads calling this at the same time
        // share one queue instead of each building its own.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Stops both services but closes no socket. stopTradeService and stopBusinessService each pair
     * stopping a service with closing that service's sockets.
     */
    public void stopServices() {
        stopService(new Intent(this, TasService.class));
        stopService(new Intent(this, BusinessTasService.class));
    }

    /**
     * Both reset methods empty this list, and because they go through this getter, they create it
     * first if needed.
     */
    public ArrayList getNoticeList() {
        if (this.noticeList == null) {
            this.noticeList = new ArrayList();
        }
        return this.noticeList;
    }

    public ArrayList getSlotList() {
        if (this.slotList == null) {
            this.slotList = new ArrayList();
        }
        return this.slotList;
    }

    /**
     * Starts at 1 and changes only through setLastSlotId.
     */
    public int getLastSlotId() {
        return this.lastSlotId;
    }

    /**
     * getParameterKeys and getContRightValue read only element 0 of this list; later elements are
     * ignored by both.
     */
    public ArrayList getContentRightList() {
        if (this.contentRightList == null) {
            this.contentRightList = new ArrayList();
        }
        return this.contentRightList;
    }

    /**
     * setNewsList can swap the list behind this getter. Code still holding the old list keeps it,
     * and a null set there is replaced by a new empty list here.
     */
    public ArrayList getNewsList() {
        if (this.newsList == null) {
            this.newsList = new ArrayList();
        }
        return this.newsList;
    }

    /**
     * Cleared by clearAllLists and kept by resetState, the only difference between the two methods
     * in what they clear apart from holdList, marketInfoList and pendingMap.
     */
    public ServiceUrlCache getServiceUrlCache() {
        if (this.serviceUrlCache == null) {
            this.serviceUrlCache = new ServiceUrlCache();
        }
        return this.serviceUrlCache;
    }

    public HashMap getChartPlanMap() {
        if (this.chartPlanMap == null) {
            this.chartPlanMap = new HashMap();
        }
        return this.chartPlanMap;
    }

    public ArrayList getSymbolList() {
        if (this.symbolList == null) {
            this.symbolList = new ArrayList();
        }
        return this.symbolList;
    }

    /**
     * findMarketRule searches this list for a goods code. Neither reset method clears it.
     */
    public ArrayList getMarketRuleList() {
        if (this.marketRuleList == null) {
            this.marketRuleList = new ArrayList();
        }
        return this.marketRuleList;
    }

    /**
     * Neither reset method clears this list.
     */
    public ArrayList getAccountList() {
        if (this.accountList == null) {
            this.accountList = new ArrayList();
        }
        return this.accountList;
    }

    public String getToken() {
        // Treats null and the empty string alike. Once generated, the token is reused by every
        // caller until clearToken runs.
        if (this.token == null || this.token.length() <= 0) {
            // The new token is stored before it is returned, so the next call returns the same
            // value without generating again.
            this.token = DateUtils.generateToken();
        }
        return this.token;
    }

    /**
     * Left-pads the goods code to 6 and the exchange id to 3 characters with spaces and joins them.
     */
    public String padFields(String goodsCode, String exchangeId) {
        // Worked example: goodsCode "AB" gains four leading spaces and exchangeId "1" gains two,
        // giving "  1    AB", nine characters. parseGoodsSign turns that back into "1" and "AB".
        // Inputs already at or over the width are left as they are, so the result can be longer
        // than nine characters.
        for (int i = 6 - goodsCode.length(); i > 0; i--) {
            goodsCode = " " + goodsCode;
        }

        for (int i = 3 - exchangeId.length(); i > 0; i--) {
            exchangeId = " " + exchangeId;
        }

        // The exchange id comes first in the result, followed by the goods code, in the reverse of
        // the parameter order.
        return exchangeId + goodsCode;
    }

    public Date toDate(long time) {
        return new Date(time);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void showToast(Context context, CharSequence text, int duration) {
        // Cancelling first means that a burst of calls replaces the visible toast instead of
        // queueing one toast after another. Because the toast is held in the Application, this
        // holds across screens.
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }

        // After the block above the field is always null here, so a new Toast is built on every
        // call.
        if (this.toast == null) {
            // The toast is built with the Context the caller passes in, not with this Application.
            this.toast = Toast.makeText(context, text, duration);
        }

        this.toast.show();
    }

    public void setBusinessLoginData(GetBusinessLoginData businessLoginData) {
        this.businessLoginData = businessLoginData;
    }

    public void setAccountInfo(AccountInfoNewData accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setMainActivity(MainFragmentActivity mainActivity) {
        // Registering an activity here turns on the callbacks in setConnectionState; passing null
        // turns them off.
        this.mainActivity = mainActivity;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNewsList(ArrayList newsList) {
        this.newsList = newsList;
    }

    public ArrayList getMarketIds() {
        ArrayList marketIds = new ArrayList();
        // Ids are collected in list order, one per MarketInfoData, and duplicate ids are kept.
        for (int i = 0; i < this.marketInfoList.size(); ++i) {
            marketIds.add(((MarketInfoData) this.marketInfoList.get(i)).getMarketId());
        }

        return marketIds;
    }

    public String encodePadFields(String goodsCode, String exchangeId) {
        // Same padding as padFields, but each missing character becomes the three-character "%20",
        // the percent-encoded space. Worked example: "AB" and "1" give "%20%201%20%20%20%20AB".
        // The number of pads is still counted against widths 6 and 3.
        for (int i = 6 - goodsCode.length(); i > 0; --i) {
            goodsCode = new StringBuilder("%20").append(goodsCode).toString();
        }

        for (int i = 3 - exchangeId.length(); i > 0; --i) {
            exchangeId = new StringBuilder("%20").append(exchangeId).toString();
        }

        return new StringBuilder().append(exchangeId).append(goodsCode).toString();
    }

    public void clearToken() {
        // Empty rather than null; getToken treats both the same and makes a new token on its next
        // call.
        this.token = "";
    }

    /**
     * Only three states are acted on. State 0 clears the login account, then tells the main activity
     * to update the user name and advance its flipper. State 2 asks the activity to post a
     * refresh. State 1 asks it to send an update message. Any other value is only stored. The
     * activity calls are skipped while no main activity is set. The calls run on the caller's
     * thread while this object's lock is held.
     */
    public synchronized void setConnectionState(int state) {
        this.connectionState = state;
        if (this.connectionState == 0) {
            // setLoginAccount is synchronized on the same object. The nested call works because Java
            // monitors are reentrant.
            this.setLoginAccount("");
            // The null check covers the time before setMainActivity is called and any time the
            // activity has been set back to null; in either case only the state is stored.
            if (this.mainActivity != null) {
                this.mainActivity.updateUserName();
                this.mainActivity.advanceFlipper();
            }
        } else if (this.connectionState == 2) {
            if (this.mainActivity != null) {
                this.mainActivity.postRefresh();
            }
        } else if (this.connectionState == 1) {
            if (this.mainActivity != null) {
                this.mainActivity.sendUpdateMessage();
            }
        }
    }

    public void setFragmentHost(MainFragmentActivity fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public MainFragmentActivity getMainActivity() {
        return this.mainActivity;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public WebSocketManager getWebsocketManager() {
        // Unlike resetState, the service helpers and closeConnections go through this getter, so
        // they create a manager even when none existed.
        if (this.websocketManager == null) {
            this.websocketManager = new WebSocketManager();
        }

        return this.websocketManager;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Uses the same lock as setConnectionState, so a reset to state 0 and a new login account are
     * applied one after the other. getLoginAccount reads the field without taking the lock.
     */
    public synchronized void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void resetState() {
        // holdList is read directly here rather than through getHoldList, so a list that was never
        // created stays null.
        if (this.holdList != null) {
            this.holdList.clear();
        }

        // accountNo and clientId become empty strings, not null, so after a reset their getters
        // return "".
        this.accountNo = "";
        this.clientId = "";
        this.getStateMap().clear();
        this.getExchangeList().clear();
        this.getOrderRecordList().clear();
        this.getAccountCostList().clear();
        this.getSummaryList().clear();
        this.getOrderDetailList().clear();
        this.getEntrustList().clear();
        this.getFillList().clear();
        this.getNoticeList().clear();
        // Unlike clearAllLists, this step and the next also empty the market info list and the
        // pending map; the service URL cache is left alone.
        this.getMarketInfoList().clear();
        this.getPendingMap().clear();
        // Only the trade and trade push sockets are closed; the business socket stays open. A
        // manager that was never created is not created here.
        if (this.websocketManager != null) {
            // contains is checked before getConnection, so a name the manager does not know is
            // skipped.
            if (this.websocketManager.contains("websocket_trade")) {
                this.websocketManager.getConnection("websocket_trade").close();
            }
            if (this.websocketManager.contains("websocket_trade_push")) {
                this.websocketManager.getConnection("websocket_trade_push").close();
            }
        }

        // The next getToken after a reset generates a new token instead of reusing the old one.
        this.clearToken();
        // The static fund totals are zeroed last, after the sockets are closed. loginAccount,
        // userName, accountInfo and the session token are not reset here.
        gainDeficit = 0.0;
        netWorth = 0.0;
        availMargin = 0.0;
        riskRatio = 0.0;
    }

    public void setLastSlotId(int lastSlotId) {
        this.lastSlotId = lastSlotId;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Returns 2 if the prefixed code is a key of the pending map, 1 if it is a key of the state map, else 0.
     */
    public int isSubscribed(String code) {
        // The keys compared are exchangeCode followed by code. With the default exchangeCode "100", code
        // "ABC" matches the key "100ABC". Each loop is a linear scan of the keys and gives the
        // same answer as containsKey. The pending map is checked first, so a code present in both
        // maps yields 2. It is read through getPendingMap, which keeps its entries.
        Iterator pendingIterator = getInstance().getPendingMap().entrySet().iterator();
        while (pendingIterator.hasNext()) {
            // The key is built again as exchangeCode plus code for every entry visited, reading
            // exchangeCode through getInstance each time.
            if (((String) ((Map.Entry) pendingIterator.next()).getKey()).equals(getInstance().getExchangeCode() + code)) {
                return 2;
            }
        }

        // Changing exchangeCode through setExchangeCode changes which keys in the state map match a given
        // code.
        Iterator stateIterator = getInstance().getStateMap().entrySet().iterator();
        while (stateIterator.hasNext()) {
            if (((String) ((Map.Entry) stateIterator.next()).getKey()).equals(getInstance().getExchangeCode() + code)) {
                return 1;
            }
        }
        // 0 means the prefixed code is in neither map.
        return 0;
    }

    public String formatTime(String dateText) {
        String result;
        // Only the empty string returns early; any other input has to contain the expected
        // markers.
        if ("".equals(dateText)) {
            result = "";
        } else {
            // Takes the text between the first "(" and the first "+". Worked example:
            // "/Date(3600000+0800)/" gives "3600000". Without "(", indexOf returns -1 and the cut
            // starts at index 0. Without "+", substring throws StringIndexOutOfBoundsException.
            dateText = dateText.substring(dateText.indexOf("(") + 1, dateText.indexOf("+"));
            // Adds getTimeZoneOffset hours in milliseconds. In a zone named "GMT+00:00" the offset
            // is 8, so 3,600,000 becomes 32,400,000. In "GMT+08:00" the offset is 0 and nothing is
            // added. The product of int hours and milliseconds stays within int range before the
            // cast to long.
            long time = this.toDate(Long.valueOf(dateText).longValue()).getTime() + ((long) (this.getTimeZoneOffset() * 60 * 60 * 1000));
            // The formatter uses the default time zone, so both cases in the example above print
            // 09:00:00 as the time. Locale.CHINA only affects locale-dependent symbols; this
            // pattern is purely numeric.
            result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        }

        return result;
    }

    public void stopBusinessService() {
        Intent intent = new Intent();
        // Uses the application context from the static instance as the Context, which is the same
        // object as this once onCreate has run.
        intent.setClass(getInstance().getApplicationContext(), BusinessTasService.class);
        // The service is stopped before its socket is closed.
        this.stopService(intent);
        // getConnection is called twice, once to test and once to close; a connection removed
        // between the two calls would be read as null.
        if (this.getWebsocketManager().getConnection("websocket_business") != null) {
            this.getWebsocketManager().getConnection("websocket_business").close();
        }

    }

    public String formatTimeString(String timeText) {
        // Null becomes the empty string rather than an error.
        if (timeText == null) {
            timeText = "";
        } else if (timeText.length() == 6) {
            timeText = timeText.subSequence(0, 2) + ":" + timeText.subSequence(2, 4) + ":" + timeText.subSequence(4, 6);
        }

        return timeText;
    }

    public void stopTradeService() {
        Intent intent = new Intent();
        // Uses the static instance as Context, which is the same object as this after onCreate.
        intent.setClass(instance, TasService.class);
        this.stopService(intent);
        // The trade socket and the push socket are checked and closed separately, so a missing one
        // does not stop the other from being closed.
        if (this.getWebsocketManager().getConnection("websocket_trade") != null) {
            this.getWebsocketManager().getConnection("websocket_trade").close();
        }

        if (this.getWebsocketManager().getConnection("websocket_trade_push") != null) {
            this.getWebsocketManager().getConnection("websocket_trade_push").close();
        }

    }

    public String toTimeOnly(String timeText) {
        // "_" stands for "no time" both on input and on output, and null is turned into it.
        String placeholder = "_";
        if (timeText == null) {
            timeText = placeholder;
        } else if (!placeholder.equals(timeText)) {

            if (timeText.indexOf("Date") > -1) {
                // Text containing "Date" is first turned into "yyyy-MM-dd HH:mm:ss" form by
                // formatTime, and the steps below then reduce it to the time.
                timeText = getInstance().formatTime(timeText);
            }

            // Every "T" in the text is replaced, not just a separator between date and time, so
            // the ISO form with "T" joins the space-separated form.
            if (timeText.indexOf("T") > -1) {
                timeText = timeText.replace("T", " ");
            }

            // An empty string, whether it came in that way or came out of formatTime, becomes "_".
            if ("".equals(timeText)) {
                timeText = placeholder;
                return timeText;
            }

            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
            try {
                // Worked example: text of the form date, then "T", then "09:30:15" parses and
                // comes back as "09:30:15". SimpleDateFormat.parse reads from the start of the
                // text and ignores anything after a match, so trailing characters are dropped.
                timeText = timeFormat.format(fullFormat.parse(timeText.replace("T", " ")));
                return timeText;
            } catch (ParseException ex) {
                // On a parse failure the text is returned as it stood after the replacements
                // above, so input "09:30" comes back as "09:30" and is not turned into "_".
                ex.printStackTrace();
            }
        }

        return timeText;
    }

    public HashMap<String, MarketData> getStateMap() {
        // Created lazily like the other maps. isSubscribed and both reset methods reach it through
        // this getter, so none of them sees null.
        if (this.stateMap == null) {
            this.stateMap = new HashMap();
        }

        return this.stateMap;
    }

    public GoodsSign parseGoodsSign(String signText) {
        GoodsSign sign = new GoodsSign();
        // Empty input gives a sign whose exchange id and goods code are both empty strings.
        if ("".equals(signText)) {
            sign.setExchangeId("");
            sign.setGoodsCode("");
        } else {
            // Reverses padFields: characters 0 to 3 hold the exchange id and characters 3 to 9 the
            // goods code, and all spaces are removed from both. Input shorter than nine characters
            // makes substring throw, and characters after the ninth are ignored.
            String exchangeId = signText.substring(0, 3);
            // replace removes every space, including any inside the code, not only the padding.
            String goodsCode = signText.substring(3, 9).replace(" ", "");
            sign.setExchangeId(exchangeId.replace(" ", ""));
            sign.setGoodsCode(goodsCode);
        }

        return sign;
    }

    public String getUserName() {
        return this.userName;
    }

    public PackageInfo getPackageInfo() {
        PackageManager packageManager = this.getPackageManager();
        try {
            // Flag 0 asks for the basic package fields only, with no optional parts.
            return packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        // Null only when looking up this app's own package name fails; the stack trace is printed
        // first.
        return null;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public int getConnectionState() {
        // Reading this does not take the lock that setConnectionState holds.
        return this.connectionState;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getAccountNo() {
        // Null until setAccountNo runs, and the empty string after resetState, so callers can see
        // either value.
        return this.accountNo;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public ArrayList getAccountCostList() {
        if (this.accountCostList == null) {
            this.accountCostList = new ArrayList();
        }
        return this.accountCostList;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public AccountInfoNewData getAccountInfo() {
        // Never returns null. Before setAccountInfo has run, callers get an empty
        // AccountInfoNewData, which later calls keep getting until setAccountInfo replaces it.
        if (this.accountInfo == null) {
            this.accountInfo = new AccountInfoNewData();
        }

        return this.accountInfo;
    }

    /**
     * Only the first element of the content right list is read.
     * Its contRightType is a flat comma list of alternating keys and values. For example,
     * "a,1,b,2" becomes {a=1, b=2}, so key "b" returns "2". The list needs an even number of
     * items, or parts[i + 1] goes past the end. When a key appears twice, the later pair wins.
     */
    public String getContRightValue(String key) {
        String value;
        if (getInstance().getContentRightList() != null && getInstance().getContentRightList().size() > 0) {
            String contRightType = ((QueryContentRightData) getInstance().getContentRightList().get(0)).getContRightType();
            String[] parts = contRightType.split(",");
            Map map = new HashMap();
            // Splitting an empty string gives a single empty item. The isEmpty check keeps that
            // item out of the map, and the result is "" through the branch below.
            if (!contRightType.isEmpty()) {
                for (int i = 0; i < parts.length; i += 2) {
                    // Items are taken in pairs at even indexes: parts[i] is the key and parts[i +
                    // 1] the value, so "a,1,b,2" gives two puts.
                    map.put(parts[i], parts[i + 1]);
                }
            }

            // A key that is not in the map returns null from map.get, not "". An empty key, an
            // empty contRightType or an empty content right list returns "".
            value = "";
            if (map != null && !key.equals("")) {
                // A key that is present returns its value as a String. A key that is absent
                // returns null, not the empty string.
                value = (String) map.get(key);
            }
        } else {
            value = "";
        }

        return value;
    }

    /**
     * Order matters in this method. CoreInitializer runs first so the later steps can use it.
     * loadConfig must come before initMenuItems, because the menu reads the isShowSignUnsign and
     * isShowAccessMoney flags that loadConfig sets from config.txt. The static instance is assigned
     * only after super.onCreate, so any code reached from loadConfig or initMenuItems that calls
     * getInstance() gets null at that point. For the same reason, getErrorMessage must not be
     * called from these early steps.
     */
    @Override
    public void onCreate() {
        CoreInitializer.init(this);
        // The static list is emptied before anything else can add to it during start-up.
        activityStack.clear();
        // The returned value is discarded, so this call matters only for whatever
        // EventPoster.getInstance does on its first call.
        EventPoster.getInstance();
        this.loadConfig();
        this.initMenuItems();
        // Once this is set, disk reads, disk writes and network use on this thread are logged.
        // loadConfig has already read its asset, so that read is not reported.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        // A leaked SQLite object logs the event and then ends the process, because penaltyDeath
        // applies to every violation this VM policy detects.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
        // super.onCreate runs after the configuration, menu and StrictMode steps, not first.
        super.onCreate();
        // In the usual Android setup the application context is this Application object itself, so
        // the cast succeeds and instance refers to this.
        instance = (GlobalApplication) this.getApplicationContext();
        // The quote colour setting is read last, after the instance is available.
        quotationColor = new AccountStore().getQuotationColor();
    }

    public MarketParameterRuleData findMarketRule(String goodsCode) {
        // Goes through the static instance rather than this; both are the same object after
        // onCreate.
        ArrayList rules = getInstance().getMarketRuleList();
        MarketParameterRuleData rule = null;
        // The whole list is always scanned and every match overwrites rule, so the last entry with
        // the goods code wins. The result is null when nothing matches or the list is empty.
        for (int i = 0; i < rules.size(); ++i) {
            if (goodsCode.equals(((MarketParameterRuleData) rules.get(i)).getGoodsCode())) {
                rule = (MarketParameterRuleData) rules.get(i);
            }
        }

        return rule;
    }

    public ArrayList getExchangeList() {
        if (this.exchangeList == null) {
            this.exchangeList = new ArrayList();
        }

        return this.exchangeList;
    }

    /**
     * Typed as HolderDetailData, although the list behind it is created raw; both reset methods
     * clear it.
     */
    public ArrayList<HolderDetailData> getOrderRecordList() {
        if (this.orderRecordList == null) {
            this.orderRecordList = new ArrayList();
        }

        return this.orderRecordList;
    }

    public ArrayList getSummaryList() {
        if (this.summaryList == null) {
            this.summaryList = new ArrayList();
        }

        return this.summaryList;
    }

    public ArrayList getOrderDetailList() {
        if (this.orderDetailList == null) {
            this.orderDetailList = new ArrayList();
        }

        return this.orderDetailList;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getLoginAccount() {
        // Read without the lock that setLoginAccount and setConnectionState take.
        return this.loginAccount;
    }

    public String getSessionToken() {
        // Null until setSessionToken runs. It is separate from the token that getToken generates,
        // and neither reset method clears it.
        return this.sessionToken;
    }

    public ArrayList getEntrustList() {
        if (this.entrustList == null) {
            this.entrustList = new ArrayList();
        }

        return this.entrustList;
    }

    public ArrayList getFillList() {
        if (this.fillList == null) {
            this.fillList = new ArrayList();
        }

        return this.fillList;
    }

    /**
     * Hour offset read from the default time zone name; +8 yields 0 and +0 yields 8.
     */
    public int getTimeZoneOffset() {
        // The arguments are daylight = false and style TimeZone.SHORT. The result is
        // the short standard-time name in the default locale, such as "GMT+08:00". The two
        // characters after "+" are read as hours and the minutes are ignored. For example,
        // "GMT+05:30" gives 5, "GMT+08:00" gives 0 and "GMT+00:00" gives 8. Names without "+",
        // including zones west of UTC such as "GMT-05:00", give 0. At least two characters must
        // follow the "+", or substring throws.
        String displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        // Stays 0 for names without "+" and for a name whose hour part is 8.
        int offset = 0;
        if (displayName != null && displayName.indexOf("+") > -1) {
            // The hours are the first two characters after the "+", taken before any ":". For
            // "GMT+05:30" that gives "05", parsed as 5.
            int hours = Integer.parseInt(displayName.split("\\+")[1].split("\\:")[0].substring(0, 2));
            if (hours != 8) {
                if (hours == 0) {
                    offset = 8;
                } else {
                    offset = hours;
                }
            }
        }

        return offset;
    }
}
