package standin;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import mn.sodmng.model.ListRequest;
import mn.sodmng.model.TransactionRequest;

/**
 * Stand-in for the station's local controller, at http://127.0.0.1:{port}/{local_path}/: lists
 * the trades of the last minutes (getTradesN) and marks a trade's receipt printed (setItUsed).
 * State lives in memory, starting from StandInData's trades.
 */
public class StationController extends JsonServer {
    private final Map<String, StandInData.Trade> trades = new LinkedHashMap<>();
    private final long startedAt = System.currentTimeMillis();

    public StationController(int port, String basePath, StandInData data) throws IOException {
        super(port, basePath);
        for (StandInData.Trade trade : data.trades) {
            trades.put(trade.getFlowNo(), trade);
        }
    }

    @Override
    protected void route(HttpExchange exchange, String route) throws IOException {
        if (route.equals("POST getTradesN")) {
            long since = System.currentTimeMillis() - read(exchange, ListRequest.class).getMinuteInterval() * 60000;
            JsonArray list = new JsonArray();
            for (StandInData.Trade trade : trades.values()) {
                if (startedAt - trade.minutesAgo * 60000L >= since) {
                    list.add(gson.toJsonTree(trade, TransactionRequest.class));
                }
            }
            send(exchange, 200, list);
        } else if (route.startsWith("GET setItUsed/")) {
            StandInData.Trade trade = trades.get(route.substring("GET setItUsed/".length()));
            if (trade == null) {
                send(exchange, 404, null);
                return;
            }
            trade.setFlagUploaded((byte) 1);
            JsonArray used = new JsonArray();
            used.add(gson.toJsonTree(trade, TransactionRequest.class));
            send(exchange, 200, used);
        } else {
            send(exchange, 404, null);
        }
    }

    public synchronized StandInData.Trade trade(String flowNo) {
        return trades.get(flowNo);
    }
}
