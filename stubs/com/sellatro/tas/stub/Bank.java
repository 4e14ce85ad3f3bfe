// Stands in for the app's trade server: bank custody tables and the bank requests (signing, keys, transfers, history).
package com.sellatro.tas.stub;

import static com.sellatro.tas.stub.Account.obj;
import static com.sellatro.tas.stub.Account.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Bank part of the trade server stand-in: custodian banks, and the sign records and transfers of each account. */
final class Bank {
    /** Custodian banks: CusBankID, CusBankName, ShowField, Inshowfield, Outshowfield, BankListId. */
    static final String[][] CUSTODIANS = {
        {"1", "工商银行存管", "1,2,3,4,6,7", "", "", "1,2"},
        {"3", "建设银行存管", "1,2,3,4,6,7,8", "16", "16", "3"},
        {"4", "招商银行存管", "1,2,3,4,6,7,8", "8", "8", "1,3"},
    };
    /** Bank master list: BankId, BankName. */
    static final String[][] BANKS = {{"1", "工商银行"}, {"2", "农业银行"}, {"3", "建设银行"}};
    static final Map<String, String> KEYS = new HashMap<>();

    static {
        for (String[] c : CUSTODIANS) {
            KEYS.put(c[0], UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        }
    }

    private Bank() {
    }

    private static String[] custodian(String id) {
        for (String[] c : CUSTODIANS) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static String bankName(String id) {
        for (String[] b : BANKS) {
            if (b[0].equals(id)) {
                return b[1];
            }
        }
        return "";
    }

    private static JsonObject code(int returnCode) {
        return obj("ReturnCode", "" + returnCode);
    }

    private static JsonObject list(String key, JsonArray rows) {
        return obj("ReturnCode", "0", key, rows);
    }

    /** Adds an active sign record of a custodian bank to the account. */
    static JsonObject sign(Account a, String cusBankId, String bankId, String accountNo, String accountName, String status) {
        String[] c = custodian(cusBankId);
        JsonObject s = obj("CusBankID", cusBankId, "CusBankName", c[1], "BankId", bankId, "BankName", bankName(bankId),
                "BranchBankName", "", "BankAccountNo", accountNo, "BankAccountName", accountName, "AccountName", accountName,
                "Currency", "RMB", "CustomerSignId", "" + Account.IDS.getAndIncrement(), "PaymentNo", "",
                "ProtocolNo", "", "AgentName", "", "AgentCertType", "", "AgentCertID", "", "AuditIDCard", "",
                "BankProvince", "", "BankCity", "", "SignStatus", status, "ExchTicket", "" + Account.IDS.getAndIncrement());
        a.signs.add(s);
        return s;
    }

    private static JsonObject signOf(Account a, String key, String value) {
        for (JsonObject s : a.signs) {
            if (str(s, key).equals(value) && !value.isEmpty()) {
                return s;
            }
        }
        return null;
    }

    /** Answers a bank request of a logged-in account, or returns null when the code is not a bank code. */
    static JsonObject handle(String funCode, JsonObject d, Account a) {
        JsonArray rows = new JsonArray();
        switch (funCode) {
            case "17105425":
                rows.add(obj("ExchID", a.market.exchangeCode(), "IsAllowInMoney", "1"));
                return list("Rsps", rows);
            case "353042453":
                for (String[] b : BANKS) {
                    rows.add(obj("BankId", b[0], "BankName", b[1]));
                }
                return list("Rsps", rows);
            case "353042631":
                for (String[] c : CUSTODIANS) {
                    JsonObject s = signOf(a, "CusBankID", c[0]);
                    rows.add(obj("CusBankID", c[0], "CusBankName", c[1], "Currency", "RMB",
                            "ShowSign", s != null && "2".equals(str(s, "SignStatus")) ? "1" : "0"));
                }
                return list("Rsps", rows);
            case "353042531":
                for (String[] c : CUSTODIANS) {
                    if (str(d, "CusBankId").isEmpty() || str(d, "CusBankId").equals(c[0])) {
                        rows.add(obj("CusBankID", c[0], "ShowField", c[2], "Inshowfield", c[3], "Outshowfield", c[4],
                                "Riskinfo", c[1] + "：资金存管业务存在市场风险，请仔细阅读协议。", "BankListId", c[5]));
                    }
                }
                return list("Rsps", rows);
            case "655963":
                String key = KEYS.get(str(d, "CusBankId"));
                return key == null ? code(5046) : obj("ReturnCode", "0", "SecretKey", key);
            case "353042860":
                for (JsonObject s : a.signs) {
                    if (str(d, "SignStatus").isEmpty() || str(d, "SignStatus").equals(str(s, "SignStatus"))) {
                        rows.add(s);
                    }
                }
                return list("Rsps", rows);
            case "655593":
                return signUp(d, a);
            case "655961":
                return confirm(d, a);
            case "655595":
                return unsign(d, a);
            case "655739":
                JsonObject s = signOf(a, "CustomerSignId", str(d, "CustomerSignId"));
                if (s == null || str(d, "NewAccountNo").isEmpty() || bankName(str(d, "NewBankId")).isEmpty()) {
                    return code(Account.NOT_FOUND);
                }
                s.addProperty("BankId", str(d, "NewBankId"));
                s.addProperty("BankName", bankName(str(d, "NewBankId")));
                s.addProperty("BankAccountNo", str(d, "NewAccountNo"));
                return code(Account.OK);
            case "655597":
                return transfer(d, a);
            case "353042862":
                String from = str(d, "ApplicationBeginDate").replace('/', '-');
                String to = str(d, "ApplicationEndDate").replace('/', '-');
                for (int i = a.transfers.size() - 1; i >= 0; i--) {
                    String date = str(a.transfers.get(i), "ApplicationDate");
                    if (date.compareTo(from) >= 0 && (to.isEmpty() || date.compareTo(to) <= 0)) {
                        rows.add(a.transfers.get(i));
                    }
                }
                return list("BankInOuts", rows);
            default:
                return null;
        }
    }

    /** 655593: a bank whose form asks for the bank password (field 8) waits for 655961. */
    private static JsonObject signUp(JsonObject d, Account a) {
        String[] c = custodian(str(d, "CusBankID"));
        if (c == null || str(d, "BankAccountNo").isEmpty() || bankName(str(d, "ExBankNo")).isEmpty()) {
            return code(Account.NOT_FOUND);
        }
        if (signOf(a, "CusBankID", c[0]) != null) {
            return code(Account.ALREADY_SIGNED);
        }
        boolean confirm = ("," + c[2] + ",").contains(",8,");
        JsonObject s = sign(a, c[0], str(d, "ExBankNo"), str(d, "BankAccountNo"), str(d, "BankAccountName"), confirm ? "1" : "2");
        for (String k : new String[] {"PaymentNo", "ProtocolNo", "AgentName", "AgentCertType", "AgentCertID", "BankProvince", "BankCity"}) {
            s.addProperty(k, str(d, k));
        }
        s.addProperty("AuditIDCard", str(d, "CertID"));
        return obj("ReturnCode", "0", "Status", confirm ? "1" : "0", "ExchTicket", str(s, "ExchTicket"),
                "ExtOperatorID", str(s, "CustomerSignId"));
    }

    /** 655961: completes the sign or transfer waiting under ExchTicket. */
    private static JsonObject confirm(JsonObject d, Account a) {
        if (str(d, "BankAccountPWD").isEmpty()) {
            return code(Account.NO_BANK_PASSWORD);
        }
        String ticket = str(d, "ExchTicket");
        JsonObject s = signOf(a, "ExchTicket", ticket);
        if (s != null && "1".equals(str(s, "SignStatus"))) {
            s.addProperty("SignStatus", "2");
            return code(Account.OK);
        }
        for (JsonObject t : a.transfers) {
            if (ticket.equals(str(t, "ExchTicket")) && "3".equals(str(t, "Status")) && !str(t, "CustomerSignId").isEmpty()) {
                double amount = Double.parseDouble(str(t, "Amount"));
                boolean in = "2".equals(str(t, "OutInType"));
                if (!in) {
                    a.outFreeze -= amount;
                }
                if (in ? a.bankBalance < amount : amount > a.withdrawable()) {
                    t.addProperty("Status", "5");
                    return code(Account.NO_FUNDS);
                }
                move(a, in, amount);
                t.addProperty("Status", "4");
                return code(Account.OK);
            }
        }
        return code(Account.NOT_FOUND);
    }

    private static JsonObject unsign(JsonObject d, Account a) {
        JsonObject s = signOf(a, "CustomerSignId", str(d, "CustomerSignId"));
        if (s == null) {
            return code(Account.NOT_FOUND);
        }
        for (JsonObject t : a.transfers) {
            if (str(s, "CustomerSignId").equals(str(t, "CustomerSignId")) && "3".equals(str(t, "Status"))) {
                return code(Account.BUSY);
            }
        }
        a.signs.remove(s);
        return code(Account.OK);
    }

    private static void move(Account a, boolean in, double amount) {
        if (in) {
            a.bankBalance -= amount;
            a.inAmount += amount;
        } else {
            a.outAmount -= amount;
            a.bankBalance += amount;
        }
    }

    /**
     * 655597: OutInMoneyType 1 = in, 0 = out. The reply always holds Status (0 done, 1 waiting: an application without a
     * signed bank, or a bank that asks for a confirmation), OperationFlowId, ExchangeTicket and NetAddr.
     */
    private static JsonObject transfer(JsonObject d, Account a) {
        String ticket = "" + Account.IDS.getAndIncrement();
        JsonObject reply = obj("ReturnCode", "0", "Status", 0, "OperationFlowId", "" + Account.IDS.getAndIncrement(),
                "ExchangeTicket", ticket, "NetAddr", "");
        boolean in = "1".equals(str(d, "OutInMoneyType"));
        double amount;
        try {
            amount = Double.parseDouble(str(d, "Amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        int error = !a.fundPassword.equals(str(d, "OldTaPWD")) ? Account.BAD_PASSWORD
                : !(amount > 0) ? Account.BAD_AMOUNT
                : (in ? a.bankBalance < amount : amount > a.withdrawable()) ? Account.NO_FUNDS : Account.OK;
        if (error != Account.OK) {
            reply.addProperty("ReturnCode", "" + error);
            return reply;
        }
        JsonObject s = signOf(a, "CustomerSignId", str(d, "CustomerSignId"));
        if (s != null && !"2".equals(str(s, "SignStatus"))) {
            s = null;
        }
        String[] c = s == null ? null : custodian(str(s, "CusBankID"));
        boolean waits = s == null || !(in ? c[3] : c[4]).isEmpty();
        a.transfers.add(obj("ExchTicket", ticket, "CusBankName", c == null ? "" : c[1], "Amount", Account.money(amount),
                "ApplicationDate", Account.now(), "OutInType", in ? "2" : "6", "Status", waits ? "3" : "4",
                "CustomerSignId", s == null ? "" : str(s, "CustomerSignId"), "Desc", str(d, "Desc")));
        if (waits) {
            if (!in) {
                a.outFreeze += amount;
            }
            reply.addProperty("Status", 1);
        } else {
            move(a, in, amount);
        }
        return reply;
    }
}
