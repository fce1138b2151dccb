package com.tormerix.services;

import android.content.Context;

/**
 * Stand-in for the payment terminal SDK's service manager (a device, not rebuilt here): it hands
 * out the card reader and printer stand-ins of this folder.
 */
public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final PbocManager pboc = new PbocManager();
    private final PrinterManager printer = new PrinterManager();

    public static ServiceManager getInstence() {
        return INSTANCE;
    }

    /** The device binds its services here; the stand-ins need nothing from the context. */
    public void init(Context context) {
    }

    public PbocManager getPboc() {
        return pboc;
    }

    public PrinterManager getPrinter() {
        return printer;
    }
}
