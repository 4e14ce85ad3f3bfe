/*
 * Builds two lookup tables that map string codes to message handlers: one for replies to requests
 * and one for messages the server pushes unasked. initialize must run first; it constructs one
 * instance of each handler, each with its own empty CommandData, then fills the request table and
 * then the push table. Each table is created on its first put, so getHandlers and getPushHandlers
 * return null until something has been registered. A handler instance is shared by every message
 * under its code, so execute works on whatever response was last set on it. The forwarded-notice
 * handler is the one instance that sits in both tables under the same code.
 */
package com.message.tas.command;

import com.message.tas.CommandData;
import com.message.tas.command.handler.AccountInitCommand;
import com.message.tas.command.handler.ClientInitCommand;
import com.message.tas.command.handler.ContractInitCommand;
import com.message.tas.command.handler.ContractQueryCommand;
import com.message.tas.command.handler.CustomerOfflineNoticeCommand;
import com.message.tas.command.handler.ExchangeControlNoticeCommand;
import com.message.tas.command.handler.NoticeMessageCommand;
import com.message.tas.command.handler.OptionInitCommand;
import com.message.tas.command.handler.ResultParseCommand;
import com.message.tas.command.handler.TradeLimitCommand;
import com.message.tas.command.handler.UnitInitCommand;
import com.message.tas.command2.AccountCostChangeHandler;
import com.message.tas.command2.AccountCostHandler;
import com.message.tas.command2.AccountInfoHandler;
import com.message.tas.command2.ClosedListHandler;
import com.message.tas.command2.DetailHandler;
import com.message.tas.command2.GoodsInfoHandler;
import com.message.tas.command2.HeartBackHandler;
import com.message.tas.command2.LimitOrderHandler;
import com.message.tas.command2.LoginHandler;
import com.message.tas.command2.MarketGoodsHandler;
import com.message.tas.command2.MarketInfoHandler;
import com.message.tas.command2.NoticeForwardHandler;
import com.message.tas.command2.NoticeHandler;
import com.message.tas.command2.PositionSummaryCommand;
import com.message.tas.command2.PriceDiffHandler;
import com.message.tas.command2.RiskRateHandler;
import com.message.tas.command2.TokenCheckHandler;
import com.message.tas.command2.TradeHistoryCommand;
import com.message.tas.command2.TradeInfoCommand;
import com.message.tas.command2.TradeResponseCommand;
import com.message.tas.glodAccess.handler.AccountQueryHandler;
import com.message.tas.glodAccess.handler.BankListHandler;
import com.message.tas.glodAccess.handler.BankQueryHandler;
import com.message.tas.glodAccess.handler.BankResultParseHandler;
import com.message.tas.glodAccess.handler.CapitalHandler;
import com.message.tas.glodAccess.handler.ConfirmHandler;
import com.message.tas.glodAccess.handler.FundQueryHandler;
import com.message.tas.glodAccess.handler.FundTransferHandler;
import com.message.tas.glodAccess.handler.QueryResultHandler;
import com.message.tas.glodAccess.handler.RequestCancelHandler;
import com.message.tas.glodAccess.handler.RequestSubmitHandler;
import com.message.tas.glodAccess.handler.ResultCodeHandler;
import com.message.tas.modifyPWD.handler.PasswordChangeHandler;
import com.message.tas.tradenum.action.MarketParameterHandler;
import com.message.tas.tradenum.action.QueryContentRightHandler;

import java.util.HashMap;

public class CommandRegistry {
    /**
     * Raw map from request code to AbstractHandler; putHandler creates it lazily, and it is null
     * before the first put.
     */
    private HashMap handlers;
    /**
     * Same shape as handlers but for pushed messages, and filled only by putPushHandler.
     */
    private HashMap pushHandlers;
    /**
     * Each handler field stays null until initialize assigns it. Keeping the instances in fields
     * lets one object be registered, and for the forwarded notice, be placed in both maps.
     */
    private LoginHandler loginHandler = null;
    private TokenCheckHandler tokenCheckHandler = null;
    private ClientInitCommand clientInitCommand = null;
    private AccountInfoHandler accountInfoHandler = null;
    private AccountCostHandler accountCostHandler = null;
    private RiskRateHandler riskRateHandler = null;
    private TradeInfoCommand tradeInfoCommand = null;
    private GoodsInfoHandler goodsInfoHandler = null;
    private PriceDiffHandler priceDiffHandler = null;
    private DetailHandler detailHandler = null;
    private PositionSummaryCommand positionSummaryCommand = null;
    private LimitOrderHandler limitOrderHandler = null;
    private ClosedListHandler closedListHandler = null;
    private TradeHistoryCommand tradeHistoryCommand = null;
    private TradeResponseCommand tradeResponseCommand = null;
    private NoticeHandler noticeHandler = null;
    private NoticeForwardHandler noticeForwardHandler = null;
    private MarketInfoHandler marketInfoHandler = null;
    private MarketGoodsHandler marketGoodsHandler = null;
    private AccountCostChangeHandler accountCostChangeHandler = null;
    private HeartBackHandler heartBackHandler = null;
    private ResultParseCommand resultParseCommand = null;
    private NoticeMessageCommand noticeMessageCommand = null;
    private AccountInitCommand accountInitCommand = null;
    private UnitInitCommand unitInitCommand = null;
    private TradeLimitCommand tradeLimitCommand = null;
    private OptionInitCommand optionInitCommand = null;
    private ContractInitCommand contractInitCommand = null;
    private ContractQueryCommand contractQueryCommand = null;
    private CustomerOfflineNoticeCommand customerOfflineNoticeCommand = null;
    private ExchangeControlNoticeCommand exchangeControlNoticeCommand = null;
    private FundTransferHandler fundTransferHandler = null;
    private RequestSubmitHandler requestSubmitHandler = null;
    private RequestCancelHandler requestCancelHandler = null;
    private FundQueryHandler fundQueryHandler = null;
    private BankQueryHandler bankQueryHandler = null;
    private CapitalHandler capitalHandler = null;
    private AccountQueryHandler accountQueryHandler = null;
    private BankListHandler bankListHandler = null;
    private ConfirmHandler confirmHandler = null;
    private BankResultParseHandler bankResultParseHandler = null;
    private QueryResultHandler queryResultHandler = null;
    private ResultCodeHandler resultCodeHandler = null;
    private PasswordChangeHandler passwordChangeHandler = null;
    private MarketParameterHandler marketParameterHandler = null;
    private QueryContentRightHandler queryContentRightHandler = null;

    /**
     * Order matters: every handler must be built before registration, because putHandler stores
     * the field's current value and a HashMap accepts null. Registering first would silently map
     * each code to null. Calling initialize again builds new instances and replaces every entry
     * under the same keys, since put overwrites an existing key.
     */
    public void initialize() {
        // Each handler gets its own fresh CommandData rather than a shared one, so setting a
        // response on one handler leaves the others untouched.
        loginHandler = new LoginHandler(new CommandData());
        tokenCheckHandler = new TokenCheckHandler(new CommandData());
        clientInitCommand = new ClientInitCommand(new CommandData());
        accountInfoHandler = new AccountInfoHandler(new CommandData());
        accountCostHandler = new AccountCostHandler(new CommandData());
        riskRateHandler = new RiskRateHandler(new CommandData());
        tradeInfoCommand = new TradeInfoCommand(new CommandData());
        goodsInfoHandler = new GoodsInfoHandler(new CommandData());
        priceDiffHandler = new PriceDiffHandler(new CommandData());
        detailHandler = new DetailHandler(new CommandData());
        positionSummaryCommand = new PositionSummaryCommand(new CommandData());
        limitOrderHandler = new LimitOrderHandler(new CommandData());
        closedListHandler = new ClosedListHandler(new CommandData());
        tradeHistoryCommand = new TradeHistoryCommand(new CommandData());
        tradeResponseCommand = new TradeResponseCommand(new CommandData());
        noticeHandler = new NoticeHandler(new CommandData());
        noticeForwardHandler = new NoticeForwardHandler(new CommandData());
        marketInfoHandler = new MarketInfoHandler(new CommandData());
        marketGoodsHandler = new MarketGoodsHandler(new CommandData());
        accountCostChangeHandler = new AccountCostChangeHandler(new CommandData());
        heartBackHandler = new HeartBackHandler(new CommandData());
        resultParseCommand = new ResultParseCommand(new CommandData());
        noticeMessageCommand = new NoticeMessageCommand(new CommandData());
        accountInitCommand = new AccountInitCommand(new CommandData());
        unitInitCommand = new UnitInitCommand(new CommandData());
        tradeLimitCommand = new TradeLimitCommand(new CommandData());
        optionInitCommand = new OptionInitCommand(new CommandData());
        contractInitCommand = new ContractInitCommand(new CommandData());
        contractQueryCommand = new ContractQueryCommand(new CommandData());
        customerOfflineNoticeCommand = new CustomerOfflineNoticeCommand(new CommandData());
        exchangeControlNoticeCommand = new ExchangeControlNoticeCommand(new CommandData());

        //银行转帐
        fundTransferHandler=new FundTransferHandler(new CommandData());
        requestSubmitHandler = new RequestSubmitHandler(new CommandData());
        requestCancelHandler = new RequestCancelHandler(new CommandData());
        fundQueryHandler = new FundQueryHandler(new CommandData());
        bankQueryHandler = new BankQueryHandler(new CommandData());
        capitalHandler = new CapitalHandler(new CommandData());
        accountQueryHandler = new AccountQueryHandler(new CommandData());
        bankListHandler = new BankListHandler(new CommandData());
        confirmHandler = new ConfirmHandler(new CommandData());
        queryResultHandler=new QueryResultHandler(new CommandData());
        bankResultParseHandler = new BankResultParseHandler(new CommandData());
        queryContentRightHandler = new QueryContentRightHandler(new CommandData());
        //修改密码
        passwordChangeHandler = new PasswordChangeHandler(new CommandData());
        marketParameterHandler = new MarketParameterHandler(new CommandData());
        resultCodeHandler = new ResultCodeHandler(new CommandData());

        // Requests are registered before pushes, and no entry in one table depends on the other.
        registerRequestHandlers();
        registerPushHandlers();
    }

    private void registerRequestHandlers() {
        // All puts share one try, so an exception from putHandler, which rethrows after printing,
        // ends the rest of this list. Handlers not yet put stay unregistered, while initialize
        // still moves on to the push table.
        try {
            putHandler("131294", loginHandler);
            putHandler("131296", clientInitCommand);
            putHandler("132206", tokenCheckHandler);

            putHandler("393911", accountInfoHandler);
            // Keys are strings, so a lookup must use the exact digit string, for example
            // "17104930"; an Integer key would not match.
            putHandler("17104930", accountCostHandler);
            putHandler("17105413", riskRateHandler);
            putHandler("17105426", resultCodeHandler);

            putHandler("17105028", tradeInfoCommand);
            putHandler("17105428", goodsInfoHandler);
            putHandler("17105282", priceDiffHandler);
            putHandler("17104948", detailHandler);
            putHandler("17104950", positionSummaryCommand);
            putHandler("17104946", limitOrderHandler);
            putHandler("17104954", closedListHandler);
            putHandler("17104960", tradeHistoryCommand);
            putHandler("196834", tradeResponseCommand);
            putHandler("17826225", noticeHandler);
            // The same object goes into the push table under this key too, so a lookup of 1049571
            // in either table reaches one handler and one stored response.
            putHandler("1049571", noticeForwardHandler);

            putHandler("17105432", marketInfoHandler);
            putHandler("17105430", marketGoodsHandler);
            //银行转帐
            putHandler("353042454", fundTransferHandler);
            putHandler("353042632", requestSubmitHandler);
            putHandler("353042532", requestCancelHandler);
            putHandler("655964", fundQueryHandler);
            putHandler("655594", bankQueryHandler);

            putHandler("353042861", capitalHandler);
            putHandler("655596", accountQueryHandler);
            putHandler("655962", bankListHandler);
            putHandler("655740", confirmHandler);
            putHandler("353042863", queryResultHandler);
            putHandler("655598", bankResultParseHandler);

            putHandler("393477", passwordChangeHandler);
            putHandler("17104988", marketParameterHandler);

            putHandler("17104914", queryContentRightHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the map on first use, then stores or replaces the entry for key, so a repeated key
     * keeps only the later handler. Any exception is printed and then rethrown. Because the try
     * body throws only unchecked exceptions, the rethrow needs no throws clause, and the exception
     * reaches the caller, whose own catch decides what happens next.
     */
    public void putHandler(String key, AbstractHandler value) {
        try {
            if (handlers == null) {
                handlers = new HashMap();
            }

            handlers.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later registrations and can alter it; the
     * result is null before the first putHandler.
     */
    public HashMap getHandlers() {
        return handlers;
    }

    /**
     * This method is public and can be re-run on its own. Re-running puts the current instances
     * back under the same keys, and before initialize it would map every code to null.
     */
    public void registerPushHandlers() {
        // One try covers the whole list, so a failure stops the remaining registrations and is
        // only printed here.
        try {
            // Push keys share the code space with request keys but live in a separate map, so the
            // same code can name different handlers in the two tables without conflict.
            putPushHandler("10001004", heartBackHandler);
            putPushHandler("196861", accountCostChangeHandler);
            putPushHandler("10001002", resultParseCommand);
            putPushHandler("17826195", noticeMessageCommand);
            // no request 1049570 is ever sent: the forwarded notice comes unasked (serial "0")
            putPushHandler("1049571", noticeForwardHandler);
            putPushHandler("196855", accountInitCommand);
            putPushHandler("196857", unitInitCommand);
            putPushHandler("196856", tradeLimitCommand);
            putPushHandler("196860", optionInitCommand);
            putPushHandler("196862", contractInitCommand);
            putPushHandler("197109", contractQueryCommand);
            putPushHandler("131327", customerOfflineNoticeCommand);
            putPushHandler("1049156", exchangeControlNoticeCommand);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of putHandler for the push table: it creates the map lazily, replaces the value on a
     * duplicate key, and prints and rethrows on failure.
     */
    public void putPushHandler(String key, AbstractHandler value) {
        try {
            if (pushHandlers == null) {
                pushHandlers = new HashMap();
            }

            pushHandlers.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns the live push map, or null if no push handler has been registered yet.
     */
    public HashMap getPushHandlers() {
        return pushHandlers;
    }
}
