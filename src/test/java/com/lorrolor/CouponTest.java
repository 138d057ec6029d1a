/*
 * Drives the coupon, donation and payment screens of a signed-in user through the payment gateway,
 * following each started activity with the shared screen helpers. Each test starts from a fresh
 * account that holds ten coupons, as the first assertions show. Whether the gateway approves a
 * payment depends on the static switch Coupons.approvePayments. It stays false unless a test sets
 * it and is put back after each test, so a flow that pays without setting it ends in a decline.
 */
package com.lorrolor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.widget.TextView;

import com.lorrolor.paymentgatway.activity.InitialScreenActivity;
import com.lorrolor.paymentgatway.activity.StatusActivity;
import com.lorrolor.paymentgatway.activity.WebViewActivity;
import com.lorrolor.server.Coupons;
import com.lorrolor.view.activity.CouponActivity;
import com.lorrolor.view.activity.CouponBuyActivity;
import com.lorrolor.view.activity.CouponCompleteActivity;
import com.lorrolor.view.activity.CouponHistoryActivity;
import com.lorrolor.view.activity.DonateActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.PaymentActivity;
import com.lorrolor.view.activity.ShareCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.refactor.lib.colordialog.PromptDialog;

import static com.lorrolor.FeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The geocoder shadow gives every coordinate an address, so screens that resolve the user's place
 * get a result under Robolectric.
 */
@Config(shadows = {DeviceGeocoder.class, Browser.class})
public class CouponTest extends Screens {

    private Account me;
    private NavigationActivity main;

    @Before
    public void signedIn() {
        me = account("Kumar");
        main = mainScreen(me, 13.08, 80.27);
    }

    @After
    public void declineAgain() {
        // Resets the static switch so an approval set in one test cannot carry into the next one,
        // where it would turn expected declines into successes.
        Coupons.approvePayments = false;
    }

    private CouponActivity coupons() {
        // Position 6 is the seventh drawer row, the same row the main screen test maps to
        // CouponActivity.
        click(main, R.id.menu);
        row(main.findViewById(R.id.nav_recyclerview), 6).performClick();
        return opened(next(main, CouponActivity.class));
    }

    private static CouponActivity opened(CouponActivity coupons) {
        // The pager is filled only after the coupons load, so reading its content before this wait
        // would find no page.
        waitFor("my coupons", () -> ((ViewPager) coupons.findViewById(R.id.pager)).getAdapter().getCount() > 0);
        return coupons;
    }

    /** Goes through the gateway from the screen that opened it, to the status dialog's OK. */
    private static StatusActivity pay(Activity from) {
        // The gateway opens as a web view, which then starts the status screen; the outcome is
        // ready only once its prompt dialog shows.
        WebViewActivity web = next(from, WebViewActivity.class);
        StatusActivity status = next(web, StatusActivity.class);
        waitFor("the outcome", () -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        return status;
    }

    private static void ok() {
        // The OK button is found by its text inside the latest dialog's window, so the status
        // prompt must be the latest dialog shown.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
    }

    private static void buy(CouponActivity coupons) {
        click(coupons, R.id.buyCoupon);
        CouponBuyActivity offer = next(coupons, CouponBuyActivity.class);
        RecyclerView list = offer.findViewById(R.id.recyclerView);
        // The buy button exists only once the single offer row is bound, so the count is awaited
        // before clicking.
        waitFor("the offer", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.buy_btn).performClick();
    }

    @Test
    public void anUpgradeIsDeclinedUnlessTheGatewayPaysThenTheLevelRises() {
        CouponActivity coupons = coupons();
        assertEquals("10", text(coupons, R.id.CouponContent));
        assertEquals(1, ((ViewPager) coupons.findViewById(R.id.pager)).getAdapter().getCount());

        buy(coupons);
        // approvePayments is still false here, so the gateway declines and the coupon screen still
        // reads 10 after OK.
        StatusActivity declined = pay(coupons);
        assertEquals("Transaction Declined!", text(declined, R.id.textView1));
        ok();
        CouponActivity after = opened(next(declined, CouponActivity.class));
        assertEquals("10", text(after, R.id.CouponContent));

        // With approval on, the same purchase succeeds: after OK the pager grows to two levels,
        // the content reads 35 and the session's user level becomes 3.
        Coupons.approvePayments = true;
        buy(after);
        StatusActivity paid = pay(after);
        assertEquals("Transaction Successful!", text(paid, R.id.textView1));
        ok();
        CouponActivity silver = opened(next(paid, CouponActivity.class));
        waitFor("two levels", () -> ((ViewPager) silver.findViewById(R.id.pager)).getAdapter().getCount() == 2);
        assertEquals("35", text(silver, R.id.CouponContent));
        assertEquals("3", session("_userlevel"));
    }

    @Test
    public void couponsAreSharedWithAUserAndShowInTheHistory() {
        // The nanosecond suffix makes the friend's name unique, so searching for it leaves exactly
        // one contact.
        Account friend = account("Shareme" + System.nanoTime());
        ShareCouponActivity share = Robolectric.setupActivity(ShareCouponActivity.class);
        waitFor("my coupons", () -> text(share, R.id.remaining).contains("10"));
        click(share, R.id.user);
        // The contact picker is reached through the activity's static dialog field.
        Dialog users = ShareCouponActivity.dialog;
        ((SearchView) users.findViewById(R.id.searchView)).setQuery(friend.name, false);
        RecyclerView list = users.findViewById(R.id.recyclerViewContacts);
        waitFor("the friend alone", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertEquals(friend.name, text(share, R.id.user));
        // The empty count field shows only its hint, and sending with it empty reports that same
        // hint in a snackbar.
        assertEquals("Number of coupons", ((TextView) share.findViewById(R.id.count)).getHint().toString());
        click(share, R.id.send);
        assertEquals("Number of coupons", snackbar(share));
        // Forty is more than the ten coupons held and leaves the field empty, while a digit
        // replaced in place within the range is kept.
        type(share, R.id.count, "40");
        assertEquals("", text(share, R.id.count));
        type(share, R.id.count, "4");
        ((TextView) share.findViewById(R.id.count)).getEditableText().replace(0, 1, "2");
        assertEquals("2", text(share, R.id.count));
        type(share, R.id.count, "4");
        click(share, R.id.send);
        // Sharing 4 of 10 leaves the sender 6 and raises the friend from 10 to 14, checked on the
        // complete screen, the coupon screen and the server.
        CouponCompleteActivity done = next(share, CouponCompleteActivity.class);
        assertEquals("4", text(done, R.id.count_tv));
        assertEquals(friend.name, text(done, R.id.name));
        assertEquals("My coupons", text(done, R.id.GotoButtom));
        click(done, R.id.GotoButtom);
        assertEquals("6", text(opened(next(done, CouponActivity.class)), R.id.CouponContent));
        assertEquals("14", api("users_list", "user_id", friend.id).get("my_coupons").getAsString());

        CouponHistoryActivity history = Robolectric.setupActivity(CouponHistoryActivity.class);
        RecyclerView sent = history.findViewById(R.id.recyclerView);
        // The history list's adapter is set only after loading, hence the null check before
        // counting rows.
        waitFor("the share", () -> sent.getAdapter() != null && sent.getAdapter().getItemCount() == 1);
        assertEquals(friend.name, ((TextView) row(sent, 0).findViewById(R.id.name)).getText().toString());
        click(history, R.id.receive);
        // After switching to the receive tab the list has no rows, as this account has received no
        // coupons.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void donationsAndTheGatewayLauncherGoThroughTheSamePayment() {
        DonateActivity donate = Robolectric.setupActivity(DonateActivity.class);
        RecyclerView amounts = donate.findViewById(R.id.recyclerView);
        // The donation screen offers three amounts; paying before choosing one only shows a
        // snackbar.
        waitFor("the amounts", () -> amounts.getAdapter().getItemCount() == 3);
        click(donate, R.id.ShareBtn);
        assertEquals("Select an amount", snackbar(donate));
        row(amounts, 0).performClick();
        assertEquals("50", text(donate, R.id.amount));
        click(donate, R.id.ShareBtn);
        // The first amount is 50, and with approval off its payment is declined.
        assertEquals("Transaction Declined!", text(pay(donate), R.id.textView1));

        // The launcher screen goes straight to the gateway, so the same pay helper follows it.
        InitialScreenActivity launcher = Robolectric.setupActivity(InitialScreenActivity.class);
        assertEquals("Transaction Declined!", text(pay(launcher), R.id.textView1));
    }

    @Test
    public void theCardScreenAsksForAnOptionThenReturnsHome() {
        PaymentActivity payment = Robolectric.setupActivity(PaymentActivity.class);
        assertEquals("Pay", text(payment, R.id.ShareBtn));
        click(payment, R.id.ShareBtn);
        // Paying with no card option chosen only shows a toast.
        assertEquals("Select Or Add Card Details", ShadowToast.getTextOfLatestToast());
        click(payment, R.id.card_debit);
        click(payment, R.id.ShareBtn);
        // The main looper is advanced three seconds before the started activity is read, because
        // the return home is not expected at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(NavigationActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertTrue(payment.isFinishing());
    }
}
