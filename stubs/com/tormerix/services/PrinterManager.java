package com.tormerix.services;

import android.graphics.Bitmap;

import com.tormerix.aidl.OnPrinterListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal's receipt printer: it prints each line of a receipt to standard output
 * and keeps the last receipt's lines. Gray level, line space and font only matter to paper.
 */
public class PrinterManager {
    private List<String> lastReceipt = new ArrayList<>();

    public void setPrintGray(int gray) {
    }

    public void setLineSpace(int lineSpace) {
    }

    public void setPrintFont(String font) {
    }

    /** Prints {"spos":[...]}: "txt" items as their text, a "two-dimension" item as a code line. */
    public void print(String json, Bitmap image, OnPrinterListener listener) {
        List<String> lines = new ArrayList<>();
        try {
            JSONArray items = new JSONObject(json).getJSONArray("spos");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String type = item.getString("content-type");
                if (type.equals("txt")) {
                    lines.add(item.getString("content"));
                } else if (type.equals("two-dimension")) {
                    lines.add("[QR] " + item.getString("content"));
                }
            }
        } catch (JSONException e) {
            listener.onError(1, e.getMessage());
            return;
        }
        lastReceipt = lines;
        for (String line : lines) {
            System.out.println(line);
        }
        listener.onStart();
        listener.onFinish();
    }

    public List<String> getLastReceipt() {
        return lastReceipt;
    }
}
