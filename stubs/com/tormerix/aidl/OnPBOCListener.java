package com.tormerix.aidl;

import android.content.Intent;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the terminal SDK's card reader callback.
 */
public interface OnPBOCListener {
    void onReadECBalance(Intent balance) throws RemoteException;

    void onRequestAmount() throws RemoteException;

    void onTransactionResult(int result, Intent data) throws RemoteException;

    void onAARequestOnlineProcess(Intent data) throws RemoteException;

    void onRequestInputPIN(boolean isOnlinePin, int retryTimes) throws RemoteException;

    void onConfirmCardInfo(Intent cardInfo) throws RemoteException;

    void onConfirmCertInfo(String certType, String certInfo) throws RemoteException;

    void onSelectApplication(List<String> apps) throws RemoteException;

    void onStartPBOC() throws RemoteException;

    void onReadCardOfflineRecord(Intent record) throws RemoteException;

    void onError(Intent extra) throws RemoteException;

    void onFindingCard(int cardType, Intent cardInfo) throws RemoteException;
}
