/*
 * End-to-end tests of the card screens reached from the main screen: card info, charge, deduction
 * and card registration. They run against the CardServer and the card reader and printer of
 * ServiceManager. Each test logs in once through pressOnMain, opens a screen with next and reads a
 * card with swipe. It then checks the screen's fields, the server's balance, the printed receipt
 * or the toast shown.
 */
package mn.sodmng.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tormerix.services.ServiceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import mn.sodmng.AppHarness;
import mn.sodmng.R;
import mn.sodmng.model.Payer;
import mn.sodmng.view.activities.listtrade.ListActivity;
import mn.sodmng.view.activities.main.MainActivity;

public class CardJobsTest extends AppHarness {
    private static final String CARD = "9496100000000001";

    @Test
    public void cardInfoShowsTheCardAndGoesOnAsACardPayer() throws Exception {
        Activity info = next(pressOnMain("Картын мэдээлэл"));
        type(info, R.id.usedAmountInput, "12000");
        click(info, "Үргэлжлүүлэх");
        // Continuing before any card is read only shows a toast and starts no screen.
        assertEquals("Картаа уншуулна уу", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // A wrong PIN gets an error toast. The second read with 1111 fills the screen with a
        // 50000.0 total and a green active marker.
        swipe(info, CARD, "0000");
        idleUntil(() -> "Картын дугаар эсвэл нууц үг буруу байна".equals(ShadowToast.getTextOfLatestToast()));

        swipe(info, CARD, "1111");
        idleUntil(() -> text(info, R.id.totalPointInfo).equals("50000.0"));
        assertEquals(CARD, text(info, R.id.cardNoInfo));
        assertEquals(R.drawable.circle_green,
                shadowOf(info.findViewById(R.id.isActiveInfo).getBackground()).getCreatedFromResId());

        type(info, R.id.usedAmountInput, "12000");
        click(info, "Үргэлжлүүлэх");
        // The Payer in the "data" extra carries user type card, card id "1" and the typed 12000 as
        // a double.
        Payer payer = (Payer) shadowOf(info).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("card", payer.getUserType());
        assertEquals("1", payer.getCardId());
        assertEquals(12000.0, payer.getUsedAmount(), 0);
    }

    @Test
    public void chargeTakesOnlyAWholeAmountAndPrintsTheReceipt() throws Exception {
        Activity charge = next(pressOnMain("Цэнэглэх"));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is captured only while the card is read, so the checks below see what the read
        // logged. The full number must not appear, only the masked form of 12 stars and the last
        // four digits 0001.
        System.setOut(new PrintStream(log, true));
        try {
            swipe(charge, CARD, "1111");
            idleUntil(() -> text(charge, R.id.totalPointCharge).equals("50000.0"));
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString().contains(CARD));
        assertTrue(log.toString().contains("************0001"));
        // Empty, non-numeric and zero amounts each leave the charge button disabled.
        for (String amount : new String[]{"", "5a", "0"}) {
            type(charge, R.id.chargeAmountInput, amount);
            assertFalse(charge.findViewById(R.id.onNextCardCharge).isEnabled());
        }
        type(charge, R.id.chargeAmountInput, "500");
        click(charge, "Цэнэглэх");
        assertTrue(next(charge) instanceof MainActivity);
        // 50000 before plus 500 charged gives 50500 on the server, and the receipt shows the same
        // three amounts.
        assertEquals(50500.0, cardServer.card(CARD).balance, 0);
        assertTrue(receipt().contains("Картын дугаар: " + CARD));
        assertTrue(receipt().contains("Цэнэглэсэн дүн: 500.0"));
        assertTrue(receipt().contains("Өмнөх үлдэгдэл: 50000.0"));
        assertTrue(receipt().contains("Үлдэгдэл: 50500.0"));
        assertTrue(charge.isFinishing());
    }

    @Test
    public void deductionPrintsTheReceiptAndFailsPastTheBalance() throws Exception {
        Activity deduction = next(pressOnMain("Хасалт"));
        swipe(deduction, CARD, "1111");
        idleUntil(() -> text(deduction, R.id.totalPointDeduction).equals("50000.0"));
        type(deduction, R.id.deductionDescInput, "Буцаалт");
        type(deduction, R.id.deductionAmountInput, "60000");
        click(deduction, "Хасах");
        // 60000 is more than the 50000 balance, so the deduction fails with a toast and the
        // balance stays unchanged.
        idleUntil(() -> "Хасалт хийхэд алдаа гарлаа".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50000.0, cardServer.card(CARD).balance, 0);

        // A fresh deduction screen is opened for the second attempt, and 50000 − 2000 leaves
        // 48000.
        Activity again = next(pressOnMain("Хасалт"));
        swipe(again, CARD, "1111");
        idleUntil(() -> text(again, R.id.totalPointDeduction).equals("50000.0"));
        type(again, R.id.deductionAmountInput, "2000");
        click(again, "Хасах");
        assertTrue(next(again) instanceof MainActivity);
        assertEquals(48000.0, cardServer.card(CARD).balance, 0);
        assertTrue(receipt().contains("Хассан дүн: 2000.0"));
        assertTrue(receipt().contains("Өмнөх үлдэгдэл: 50000.0"));
        assertTrue(receipt().contains("Үлдэгдэл: 48000.0"));
    }

    @Test
    public void aJoinedCardOpensWithItsNewPin() throws Exception {
        String newCard = "9496100000000099";
        Activity join = next(pressOnMain("Карт бүртгэх"));
        click(join, "Унших");
        ServiceManager.getInstence().getPboc().swipeCard(newCard);
        assertEquals(newCard, text(join, R.id.cardNoJoin));
        type(join, R.id.phoneNumber, "9988776");
        type(join, R.id.newPinCode, "4321");
        // A 7-digit phone number keeps the register button disabled and 8 digits enable it; a
        // 3-digit PIN disables it again.
        assertFalse(join.findViewById(R.id.joinNetwork).isEnabled());
        type(join, R.id.phoneNumber, "99887766");
        assertTrue(join.findViewById(R.id.joinNetwork).isEnabled());
        type(join, R.id.newPinCode, "432");
        assertFalse(join.findViewById(R.id.joinNetwork).isEnabled());
        type(join, R.id.newPinCode, "4321");
        click(join, "Бүртгэх");
        idleUntil(() -> "Карт амжилттай бүртгэгдлээ".equals(ShadowToast.getTextOfLatestToast()));

        Activity info = next(pressOnMain("Картын мэдээлэл"));
        swipe(info, newCard, "4321");
        idleUntil(() -> text(info, R.id.cardNoInfo).equals(newCard));
        // The new card starts with a zero total and opens with the PIN chosen at registration.
        assertEquals("0.0", text(info, R.id.totalPointInfo));
    }

    @Test
    public void aReadThatTimesOutCanBeStartedAgain() throws Exception {
        for (String button : new String[]{"Картын мэдээлэл", "Цэнэглэх", "Хасалт", "Карт бүртгэх"}) {
            Activity screen = next(pressOnMain(button));
            click(screen, "Унших");
            // Idling past 61 seconds lets each screen's read time out; click then asserts that the
            // read button is enabled again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            click(screen, "Унших");
        }
    }

    /**
     * JUnit makes a new instance for each test, so this starts null and each test logs in once, on
     * its first press.
     */
    private MainActivity main;

    /** Presses a button of the main screen, logging in first from the launcher. */
    private Activity pressOnMain(String button) throws Exception {
        if (main == null) {
            main = login();
        }
        click(main, button);
        return main;
    }
}
