package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import mn.sodmng.model.CardJoin;
import mn.sodmng.model.ChargeRequest;
import mn.sodmng.model.ChargeResult;
import mn.sodmng.model.DeductionRequest;
import mn.sodmng.model.DeductionResult;
import mn.sodmng.model.LoginModel;
import mn.sodmng.model.LoginResponse;
import mn.sodmng.model.Messages;
import mn.sodmng.model.Msg;
import mn.sodmng.model.Settings;
import mn.sodmng.model.SodResponse;
import mn.sodmng.model.TransactionRequest;
import mn.sodmng.model.TransactionResult;
import mn.sodmng.model.UserLoginRequest;
import mn.sodmng.model.UserLoginResult;

/**
 * Stand-in for the card server, at http://127.0.0.1:{port}/{project_name}/{api_path}/: staff log
 * in for a token that every other call must carry; cards log in with their PIN, are charged,
 * deducted and joined; trades are paid, a card payer's part off the card; each terminal's settings
 * are kept under its IMEI. State lives in memory, starting from StandInData.
 */
public class CardServer extends JsonServer {
    private final List<StandInData.User> users;
    private final Map<String, StandInData.Card> cards = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, Settings> terminals = new HashMap<>();
    private final List<TransactionRequest> transactions = new ArrayList<>();

    public CardServer(int port, String basePath, StandInData data) throws IOException {
        super(port, basePath);
        users = data.users;
        for (StandInData.Card card : data.cards) {
            cards.put(card.cardNo, card);
        }
    }

    @Override
    protected void route(HttpExchange exchange, String route) throws IOException {
        if (route.equals("POST soUser/login")) {
            LoginModel login = read(exchange, LoginModel.class);
            for (StandInData.User user : users) {
                if (user.username.equals(login.getUsername()) && user.password.equals(login.getPassword())) {
                    LoginResponse response = new LoginResponse();
                    response.setToken(UUID.randomUUID().toString());
                    tokens.add(response.getToken());
                    send(exchange, 200, response);
                    return;
                }
            }
            send(exchange, 401, null);
            return;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            send(exchange, 401, null);
            return;
        }
        if (route.equals("POST soUser/loginUserAtStation")) {
            UserLoginRequest request = read(exchange, UserLoginRequest.class);
            StandInData.Card card = cards.get(request.getCardNo());
            if (card == null || card.pin == null || !card.pin.equals(request.getPassword())) {
                send(exchange, 200, failure("Картын дугаар эсвэл нууц үг буруу байна"));
                return;
            }
            UserLoginResult result = new UserLoginResult();
            result.setCardId(card.cardId);
            result.setCardNo(card.cardNo);
            result.setBalance(String.valueOf(card.balance));
            result.setActive(card.active);
            send(exchange, 200, success(Collections.singletonList(result)));
        } else if (route.equals("POST soCard/cardCharge")) {
            ChargeRequest request = read(exchange, ChargeRequest.class);
            StandInData.Card card = cards.get(request.getCardNo());
            double amount = Double.parseDouble(request.getChargeAmount());
            if (card == null || amount <= 0) {
                send(exchange, 400, null);
                return;
            }
            ChargeResult result = new ChargeResult();
            result.setCardNo(card.cardNo);
            result.setPreBalance(card.balance);
            card.balance += amount;
            result.setChargedAmount(amount);
            result.setPostBalance(card.balance);
            result.setBalance(card.balance);
            result.setActive(card.active);
            result.setTime(new Date());
            send(exchange, 200, result);
        } else if (route.equals("POST soCard/cardHasalt")) {
            DeductionRequest request = read(exchange, DeductionRequest.class);
            StandInData.Card card = cards.get(request.getCardNo());
            double amount = request.getHasaltAmount();
            if (card == null || amount <= 0 || amount > card.balance) {
                send(exchange, 400, null);
                return;
            }
            DeductionResult result = new DeductionResult();
            result.setCardNo(card.cardNo);
            result.setCardPreBalance(card.balance);
            card.balance -= amount;
            result.setCardPostBalance(card.balance);
            result.setDate(new Date());
            send(exchange, 200, result);
        } else if (route.equals("POST soCard/olgolt")) {
            CardJoin join = read(exchange, CardJoin.class);
            if (join.getCardNo() == null || join.getCardNo().isEmpty()) {
                send(exchange, 400, null);
                return;
            }
            Messages messages = new Messages();
            if (cards.containsKey(join.getCardNo())) {
                messages.setMessage("Карт бүртгэлтэй байна");
            } else {
                StandInData.Card card = new StandInData.Card();
                card.cardId = String.valueOf(cards.size() + 1);
                card.cardNo = join.getCardNo();
                card.phoneNo = join.getPhoneNo();
                card.pin = join.getPinCode();
                card.active = true;
                cards.put(card.cardNo, card);
                messages.setMessage("Карт амжилттай бүртгэгдлээ");
            }
            send(exchange, 200, messages);
        } else if (route.equals("POST soTransaction")) {
            send(exchange, 200, pay(read(exchange, TransactionRequest.class)));
        } else if (route.equals("POST soPosTerminal")) {
            Settings settings = read(exchange, Settings.class);
            if (settings.getImei() == null || settings.getImei().isEmpty()) {
                send(exchange, 200, failure("IMEI алга байна"));
                return;
            }
            terminals.put(settings.getImei(), settings);
            send(exchange, 200, success(settings));
        } else if (route.startsWith("GET soPosTerminal/")) {
            Settings settings = terminals.get(route.substring("GET soPosTerminal/".length()));
            send(exchange, 200, settings == null ? failure("Тохиргоо олдсонгүй") : success(settings));
        } else {
            send(exchange, 404, null);
        }
    }

    /** Pays a trade: money - paidAmount is the card payer's part, taken off that card. */
    private SodResponse<TransactionResult> pay(TransactionRequest trade) {
        double money = trade.getMoney();
        double paid = trade.getPaidAmount() == null ? money : trade.getPaidAmount();
        double used = money - paid;
        TransactionResult result = new TransactionResult();
        if (used > 0) {
            StandInData.Card card = cardById(trade.getCardId());
            if (card == null) {
                return failure("Карт олдсонгүй");
            }
            if (card.balance < used) {
                return failure("Картын үлдэгдэл хүрэлцэхгүй байна");
            }
            result.setCardPreBalance(card.balance);
            card.balance -= used;
            result.setCardPostBalance(card.balance);
            result.setUsedAmount(used);
        }
        result.setFuelName(trade.getOilName());
        result.setFuelLitre(trade.getQty());
        result.setFuelUnitPrice(trade.getPrice());
        result.setTotalAmount(money);
        result.setVat(money - money / 1.1);
        result.setDispenserId(trade.getTerminal());
        result.setPaidAmount(paid);
        result.setBranchName(trade.getBranchName());
        result.setBaiguullagaRegister(trade.getCustomerId());
        result.setTime(new Date());
        transactions.add(trade);
        return success(result);
    }

    private StandInData.Card cardById(String cardId) {
        for (StandInData.Card card : cards.values()) {
            if (card.cardId.equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    private static <T> SodResponse<T> success(T data) {
        SodResponse<T> response = new SodResponse<>();
        response.setResponseResultTypes("SUCCESS");
        response.setData(data);
        return response;
    }

    private static <T> SodResponse<T> failure(String text) {
        Msg msg = new Msg();
        msg.setMessage(text);
        Messages messages = new Messages();
        messages.setMessage(text);
        messages.setMessages(Collections.singletonList(msg));
        SodResponse<T> response = new SodResponse<>();
        response.setResponseResultTypes("FAILURE");
        response.setMessages(messages);
        return response;
    }

    public synchronized StandInData.Card card(String cardNo) {
        return cards.get(cardNo);
    }

    public synchronized Settings terminal(String imei) {
        return terminals.get(imei);
    }

    public synchronized List<TransactionRequest> transactions() {
        return new ArrayList<>(transactions);
    }
}
