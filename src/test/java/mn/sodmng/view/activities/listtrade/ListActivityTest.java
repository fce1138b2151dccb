/*
 * Drives the trade list screen and checks what each way of selling a listed trade leaves behind.
 * The cases are a person buyer, an organization buyer, a card paying part of the price, a rejected
 * card sale, and a copy of an already printed trade. Results are checked through the card server's
 * transactions, the text of the last receipt and the station trade's upload flag. Most steps
 * finish asynchronously, so the tests poll with idleUntil before asserting.
 */
package mn.sodmng.view.activities.listtrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import mn.sodmng.AppHarness;
import mn.sodmng.R;
import mn.sodmng.view.activities.main.MainActivity;
import mn.sodmng.view.services.DbHelper;

public class ListActivityTest extends AppHarness {

    /** Opens the trade list for a person from the main screen and waits for the trades. */
    private ListActivity personList() throws Exception {
        MainActivity main = login();
        click(main, "Борлуулалт");
        ListActivity list = (ListActivity) next(main);
        // Trades arrive asynchronously, and rows gives null until the list has an adapter, so this
        // waits for the first load.
        idleUntil(() -> rows(list) != null);
        return list;
    }

    private static ListView rows(ListActivity list) {
        ListView rows = list.findViewById(R.id.gridInfos);
        // A null result means "not loaded yet"; callers use it only as a readiness signal.
        return rows.getAdapter() == null ? null : rows;
    }

    /** Picks a trade, then a buyer type in the dialog: 0 a person, 1 an organization. */
    private static void pick(ListActivity list, int trade, int buyer) {
        shadowOf(rows(list)).performItemClick(trade);
        // The buyer dialog's view holds one child button per buyer type, and the buyer argument
        // picks the button by its position.
        ViewGroup buttons = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        buttons.getChildAt(buyer).performClick();
    }

    @Test
    public void theListShowsRecentTradesWithTheirPrintedMark() throws Exception {
        ListActivity list = personList();
        // The station offers two trades. The first is unprinted and gets the plain background,
        // while the second carries the printed drawable.
        assertEquals(2, rows(list).getCount());
        ViewGroup first = (ViewGroup) rows(list).getAdapter().getView(0, null, rows(list));
        assertEquals("АИ-92", text(first, R.id.fuelText));
        assertEquals("043-1", text(first, R.id.disText));
        assertEquals("20.0", text(first, R.id.qtyText));
        assertEquals("50000.0", text(first, R.id.totalText));
        assertEquals(R.drawable.background, shadowOf(first.getBackground()).getCreatedFromResId());
        ViewGroup second = (ViewGroup) rows(list).getAdapter().getView(1, null, rows(list));
        assertEquals(R.drawable.printed, shadowOf(second.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSaleToAPersonPrintsAndMarksTheTradePrinted() throws Exception {
        ListActivity list = personList();
        pick(list, 0, 0);
        // The phone number typed at the prompt must reach the card server's transaction.
        answer("99112233");
        assertTrue(next(list) instanceof MainActivity);
        assertEquals("99112233", cardServer.transactions().get(0).getEbarimtPhoneNo());
        assertTrue(receipt().contains("Бараа - АИ-92"));
        // Quantity 20.0 at price 2500.0 gives the 50000.0 total on this receipt line.
        assertTrue(receipt().contains("20.0 | 4545.45 | 2500.0 | 50000.0"));
        assertTrue(receipt().contains("Төлсөн дүн: 50000.0"));
        assertTrue(receipt().contains("Салбар: 043"));
        assertTrue(receipt().contains("Хошуу: 1"));
        // The upload flag is set after the screen has already returned, so this polls rather than
        // asserting once.
        idleUntil(() -> station.trade("1001").getFlagUploaded() == 1);

        // A fresh list must now show the sold trade with the printed background.
        ListActivity again = personList();
        ViewGroup first = (ViewGroup) rows(again).getAdapter().getView(0, null, rows(again));
        assertEquals(R.drawable.printed, shadowOf(first.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSaleToAnOrganizationPrintsItsNumber() throws Exception {
        ListActivity list = personList();
        pick(list, 0, 1);
        answer("1234567");
        assertTrue(next(list) instanceof MainActivity);
        // For the organization button, the typed number goes into the customer id instead of the
        // phone number.
        assertEquals("1234567", cardServer.transactions().get(0).getCustomerId());
        assertTrue(receipt().contains("Байгууллагын дугаар: 1234567"));
    }

    /** Reads the card on the card info screen, then opens its trade list to use amount off it. */
    private ListActivity cardList(String amount) throws Exception {
        MainActivity main = login();
        click(main, "Картын мэдээлэл");
        Activity info = next(main);
        // The card is swiped on the info screen, and the test waits until its balance of 50000.0
        // is shown before typing the amount to use.
        swipe(info, "9496100000000001", "1111");
        idleUntil(() -> text(info, R.id.totalPointInfo).equals("50000.0"));
        type(info, R.id.usedAmountInput, amount);
        click(info, "Үргэлжлүүлэх");
        ListActivity list = (ListActivity) next(info);
        idleUntil(() -> rows(list) != null);
        // Here the first row is clicked directly and the prompt that follows is answered empty,
        // without choosing a buyer type in the dialog.
        shadowOf(rows(list)).performItemClick(0);
        answer("");
        return list;
    }

    @Test
    public void aCardPayerPaysTheUsedAmountOffTheCard() throws Exception {
        ListActivity list = cardList("12000");
        assertTrue(next(list) instanceof MainActivity);
        // The 50000.0 balance less the 12000 used leaves 38000.0, both on the card server and as
        // the paid amount on the receipt.
        assertEquals(38000.0, cardServer.card("9496100000000001").balance, 0);
        assertTrue(receipt().contains("Төлсөн дүн: 38000.0"));
        assertTrue(receipt().contains("Хасалт: 12000.0"));
        assertTrue(receipt().contains("Өмнөх үлдэгдэл: 50000.0"));
        assertTrue(receipt().contains("Эцсийн лдэгдэл: 38000.0"));
    }

    @Test
    public void aRejectedSaleOrAFailedListCanBeAskedAgain() throws Exception {
        // Asking for 60000 against a 50000.0 balance must be rejected with the shortfall toast.
        // The refresh button then comes back enabled, and both rows stay listed.
        ListActivity list = cardList("60000");
        idleUntil(() -> "Картын үлдэгдэл хүрэлцэхгүй байна".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> list.findViewById(R.id.refreshButton).isEnabled());
        assertEquals(2, rows(list).getCount());

        // Pointing the local path somewhere unreachable makes the refresh fail, and the button
        // must still be re-enabled afterwards.
        db.updateVariablesValueWhere(DbHelper.LOCAL_PATH, "nowhere");
        click(list, "Шинэчлэх");
        idleUntil(() -> list.findViewById(R.id.refreshButton).isEnabled());
    }

    @Test
    public void aReceiptThatCannotBeBuiltStillMarksTheTradeSold() throws Exception {
        // With the trade's terminal changed to "7", the sale must still return to the main screen
        // and set the upload flag.
        station.trade("1001").setTerminal("7");
        ListActivity list = personList();
        pick(list, 0, 0);
        answer("99112233");
        assertTrue(next(list) instanceof MainActivity);
        idleUntil(() -> station.trade("1001").getFlagUploaded() == 1);
    }

    @Test
    public void aCommaDecimalLocalePrintsTheSaleAndTheCopy() throws Exception {
        station.trade("1001").setMoney(50000.5);
        station.trade("1002").setPrice(2999.5);
        // The default locale is swapped to one with a comma decimal separator and restored in
        // finally, so a failed assertion cannot leak the locale into later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ru", "RU"));
        try {
            ListActivity list = personList();
            pick(list, 0, 0);
            answer("99112233");
            assertTrue(next(list) instanceof MainActivity);
            // The sale line is still expected with dot separators.
            assertTrue(receipt().contains("20.0 | 4545.5 | 2500.0 | 50000.5"));

            ListActivity copy = personList();
            pick(copy, 1, 0);
            assertTrue(next(copy) instanceof MainActivity);
            // The copy of the second trade is expected with comma separators.
            assertTrue(receipt().contains("10.0 | 2727,27 | 2726,82 | 27272,73"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aPrintedTradePrintsACopyWithoutATransaction() throws Exception {
        ListActivity list = personList();
        pick(list, 1, 0);
        assertTrue(next(list) instanceof MainActivity);
        // A copy goes to the printer without sending any transaction to the card server.
        assertTrue(cardServer.transactions().isEmpty());
        assertTrue(receipt().contains("Бараа - ДТ"));
        assertTrue(receipt().contains("10.0 | 2727.27 | 2727.27 | 27272.73"));
        assertTrue(receipt().contains("Төлсөн дүн: 30000.0"));
    }

    @Test
    public void anEmptyTradeMinutesSettingAsksForNoTrades() throws Exception {
        db.updateVariablesValueWhere(DbHelper.MINUT, "");
        // The activity is opened directly after blanking the minutes setting. It must then leave
        // refresh disabled and send no minute interval at all.
        ListActivity list = open(ListActivity.class, new Intent(app, ListActivity.class));
        assertFalse(list.findViewById(R.id.refreshButton).isEnabled());
        assertNull(list.request.getMinuteInterval());
    }
}
