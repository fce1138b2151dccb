package standin;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import mn.sodmng.model.TransactionRequest;

/**
 * Part of the stand-in servers: the staff users, cards and station trades they start with, read
 * from a JSON file such as data.json beside this file.
 */
public class StandInData {
    public List<User> users;
    public List<Card> cards;
    public List<Trade> trades;

    public static class User {
        public String username;
        public String password;
    }

    public static class Card {
        public String cardId;
        public String cardNo;
        public String pin;
        public double balance;
        public boolean active;
        public String phoneNo;
    }

    /** A trade of the station; it was made minutesAgo minutes before the controller started. */
    public static class Trade extends TransactionRequest {
        public int minutesAgo;
    }

    public static StandInData read(String file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, StandInData.class);
        }
    }
}
