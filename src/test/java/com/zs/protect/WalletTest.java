/*
 * Walks the wallet screens as a signed-in member: the balance, the withdrawal form and its field
 * checks, a refusal from the backend, the paged withdrawal history, the bonus list, the empty and
 * no-network views, and logout on an expired token. Rows are read by binding a fresh view holder
 * from a list's adapter and collecting the visible texts of its views depth-first, so rows off
 * screen can be checked as well. Helpers open the wallet from the Mine tab and pop the next
 * started screen once one has been queued.
 */
package com.zs.protect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zs.protect.format.AppPreferences;
import com.zs.protect.model.ApiSingleMapClient;
import com.zs.protect.view.LoginActivity;
import com.zs.protect.view.mine.wallet.BanusToAccountActivity;
import com.zs.protect.view.mine.wallet.MineWalletActivity;
import com.zs.protect.view.mine.wallet.WithdrawActivity;
import com.zs.protect.view.mine.wallet.WithdrawDetailsActivity;
import com.zs.protect.view.mine.wallet.WithdrawSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, withdraw to Alipay, withdrawal history, bonus receipts. */
public class WalletTest extends BackendTest {

    /** Withdrawals change the balance: each test starts from the seed. */
    @Before
    public void freshBackend() {
        // Also called in the middle of a test to bring a stopped backend back.
        restartBackend();
    }

    @Test
    public void walletShowsBalanceAndAmountBeingWithdrawn() {
        // OWNER's seed has 1280.50 available and 30.00 already being withdrawn.
        MineWalletActivity wallet = wallet(OWNER);
        assertEquals("1280.50", text(wallet, R.id.tv_money_mine_wallet_activity));
        assertEquals("提现中：30.00", text(wallet, R.id.tv_withdraw_ing_mine_wallet_activity));
    }

    @Test
    public void withdrawToNewAlipayAccountRefreshesWallet() {
        MineWalletActivity wallet = wallet(OWNER);
        // The form shows the same balance and the account already on file.
        WithdrawActivity form = open(wallet, R.id.tv_withdraw_mine_wallet_activity, WithdrawActivity.class);
        assertEquals("1280.50", text(form, R.id.tv_money_withdraw_activity));
        assertEquals("支付宝账号：zhangsan@example.com", text(form, R.id.tv_zfb_account_withdraw_activity));
        // Changing the account brings up the entry fields, with the name on file filled in.
        click(form, R.id.tv_change_withdraw_activity);
        assertEquals("张三", text(form, R.id.et_name_withdraw_activity));
        type(form, R.id.et_name_withdraw_activity, "王五");
        type(form, R.id.et_zfb_account_withdraw_activity, "wangwu@example.com");
        // Entered with one decimal place; the backend stores it as 80.50.
        type(form, R.id.et_withdraw_money_withdraw_activity, "80.5");
        click(form, R.id.btn_withdraw_withdraw_activity);

        // Submitting starts the success screen and closes the form.
        Intent next = next(form);
        assertEquals(WithdrawSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());
        // The wallet behind the form reloads on its own: 1280.50 − 80.50 leaves 1200.00, and 30.00
        // + 80.50 gives 110.50 being withdrawn.
        await(() -> text(wallet, R.id.tv_money_mine_wallet_activity).equals("1200.00"));
        assertEquals("提现中：110.50", text(wallet, R.id.tv_withdraw_ing_mine_wallet_activity));
        String held = server.records("cashes");
        // The new request is stored with the new name and account, the amount to two places, and
        // step 0.
        assertTrue(held, held.contains("\"name\":\"王五\",\"account\":\"wangwu@example.com\",\"money\":\"80.50\",\"step\":0"));

        // The success screen is built from the intent the form started.
        WithdrawSuccessActivity done = Robolectric.buildActivity(WithdrawSuccessActivity.class, next).setup().get();
        assertTrue(texts(done.getWindow().getDecorView()).contains("提现申请已提交"));
        click(done, R.id.tv_completion_withdraw_success_activity);
        assertTrue(done.isFinishing());
    }

    /** A member with no balance and no Alipay record: the entry form, its checks and messages. */
    @Test
    public void withdrawFormChecksEachField() {
        MineWalletActivity wallet = wallet(MANAGER);
        WithdrawActivity form = open(wallet, R.id.tv_withdraw_mine_wallet_activity, WithdrawActivity.class);
        View submit = form.findViewById(R.id.btn_withdraw_withdraw_activity);
        // There is no account on file, so the entry panel shows at once, and the balance is 0.00.
        assertTrue(form.findViewById(R.id.ll_no_account_withdraw_activity).isShown());
        assertEquals("0.00", text(form, R.id.tv_money_withdraw_activity));
        type(form, R.id.et_name_withdraw_activity, "李四");
        type(form, R.id.et_withdraw_money_withdraw_activity, "12.345");
        // The amount field keeps at most two decimals: 12.345 is cut to 12.34, not rounded to
        // 12.35.
        assertEquals("12.34", text(form, R.id.et_withdraw_money_withdraw_activity));
        // Submit stays disabled until both name and account are filled, and a name that is only a
        // space counts as empty.
        assertFalse(submit.isEnabled());
        type(form, R.id.et_zfb_account_withdraw_activity, "lisi@example.com");
        assertTrue(submit.isEnabled());
        type(form, R.id.et_name_withdraw_activity, " ");
        assertFalse(submit.isEnabled());
        type(form, R.id.et_name_withdraw_activity, "李四");

        // 12.34 is more than the 0.00 balance, so it is refused with the over-balance message.
        click(form, R.id.btn_withdraw_withdraw_activity);
        assertEquals("提现金额超过可提现金额", ShadowToast.getTextOfLatestToast());
        // A bare "0." counts as no amount.
        type(form, R.id.et_withdraw_money_withdraw_activity, "0.");
        click(form, R.id.btn_withdraw_withdraw_activity);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // Withdraw-all fills in the whole balance, 0.00, which is refused as no amount too.
        click(form, R.id.tv_all_withdraw_withdraw_activity);
        assertEquals("0.00", text(form, R.id.et_withdraw_money_withdraw_activity));
        click(form, R.id.btn_withdraw_withdraw_activity);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // Once pending work settles, no screen has been started and no request with that name has
        // reached the backend.
        settle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(server.records("cashes").contains("李四"));
    }

    /** The balance shrank after the form opened: the backend refuses and the form says why. */
    @Test
    public void withdrawOverServerBalanceShowsRefusal() {
        MineWalletActivity wallet = wallet(OWNER);
        WithdrawActivity form = open(wallet, R.id.tv_withdraw_mine_wallet_activity, WithdrawActivity.class);
        // Withdraws 1000 directly through the API while the form is open, leaving 280.50 on the
        // server.
        call(cb -> new ApiSingleMapClient().postSingleWithMap(AppPreferences.INSTANCE.getLoginToken(),
                map("name", "张三", "account", "zhangsan@example.com", "money", "1000"), cb));
        // Withdraw-all fills in the balance the form loaded earlier, which is more than the server
        // now holds, so the backend refuses with its insufficient-balance message.
        click(form, R.id.tv_all_withdraw_withdraw_activity);
        click(form, R.id.btn_withdraw_withdraw_activity);
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void withdrawalHistoryIsPaged() {
        String token = signIn(OWNER);
        // Twenty requests of 1.00 each, added on top of the three seeded records.
        for (int i = 0; i < 20; i++) {
            call(cb -> new ApiSingleMapClient().postSingleWithMap(token, map("name", "张三", "account", "zhangsan@example.com", "money", "1"), cb));
        }
        WithdrawDetailsActivity history = open(wallet(OWNER), R.id.rl_withdraw_details_mine_wallet_activity, WithdrawDetailsActivity.class);
        XRecyclerView list = history.findViewById(R.id.xrv_withdraw_details_activity);
        assertTrue(list.isShown());
        // The first page holds 20 rows, newest first.
        assertEquals(20, list.getAdapter().getItemCount());
        List<String> first = row(list, 0);
        // Drops the timestamp, which changes from run to run, leaving the title, amount and
        // status.
        first.remove(1);
        assertEquals(Arrays.asList("余额提现", "-1.00", "提现中"), first);

        // Reaching the bottom loads the next page, which adds the three seeded records: 20 + 3 =
        // 23.
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 23);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 20; i < 23; i++) rows.add(row(list, i));
        // The seeded records are yesterday's 30.00 still pending, a completed 100.00, and a failed
        // withdrawal refunded as +50.00 with its reason.
        assertEquals(Arrays.asList("余额提现", day(-1) + " 10:00", "-30.00", "提现中"), rows.get(0));
        assertEquals(Arrays.asList("余额提现", day(-24) + " 10:00", "-100.00", "提现成功"), rows.get(1));
        assertEquals(Arrays.asList("退款", "支付宝账号有误", day(-27) + " 10:00", "+50.00", "提现失败"), rows.get(2));

        // A further scroll finds nothing more and only adds the blank footer at position 23.
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 24 && row(list, 23).isEmpty()); // 23 rows and the blank no-more footer
    }

    @Test
    public void bonusReceiptsListed() {
        BanusToAccountActivity bonus = open(wallet(OWNER), R.id.rl_banus_mine_wallet_activity, BanusToAccountActivity.class);
        XRecyclerView list = bonus.findViewById(R.id.xrv_banus_to_account_activity);
        // Two seeded receipts, newest first, each with its source, note, time and amount.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("奖金到账", "邀请好友赵六下单奖励", day(-10) + " 12:00", "+200.00"), row(list, 0));
        assertEquals(Arrays.asList("活动返现", "年度续费返现", day(-30) + " 12:00", "+1080.50"), row(list, 1));
    }

    /** Nothing to list: both lists show their empty view. */
    @Test
    public void emptyHistoryAndBonusShowEmptyViews() {
        // MANAGER has no withdrawals and no bonuses.
        MineWalletActivity wallet = wallet(MANAGER);
        WithdrawDetailsActivity history = open(wallet, R.id.rl_withdraw_details_mine_wallet_activity, WithdrawDetailsActivity.class);
        assertTrue(history.findViewById(R.id.ll_no_withdraw_details_activity).isShown());
        assertFalse(history.findViewById(R.id.xrv_withdraw_details_activity).isShown());
        BanusToAccountActivity bonus = open(wallet, R.id.rl_banus_mine_wallet_activity, BanusToAccountActivity.class);
        assertTrue(bonus.findViewById(R.id.ll_no_banus_to_account_activity).isShown());
    }

    /** Backend down: the lists show the no-network view; 重新加载 loads them once it is back. */
    @Test
    public void listsRetryAfterNoNetwork() {
        MineWalletActivity wallet = wallet(OWNER);
        // Stopped after the wallet has loaded, so only the two lists meet the dead backend.
        server.stop();
        WithdrawDetailsActivity history = open(wallet, R.id.rl_withdraw_details_mine_wallet_activity, WithdrawDetailsActivity.class);
        await(() -> history.findViewById(R.id.rl_no_net_withdraw_details_activity).isShown());
        BanusToAccountActivity bonus = open(wallet, R.id.rl_banus_mine_wallet_activity, BanusToAccountActivity.class);
        await(() -> bonus.findViewById(R.id.rl_no_net_banus_to_account_activity).isShown());
        assertEquals("服务器连接异常,请检查是否打开网络!", ShadowToast.getTextOfLatestToast());

        // Restarts from the seed, and a new login supplies a token the restarted backend accepts
        // for the retries.
        freshBackend();
        AppPreferences.INSTANCE.setLoginToken(login(OWNER));
        click(history, R.id.tv_refresh_withdraw_details_activity);
        await(() -> history.findViewById(R.id.xrv_withdraw_details_activity).isShown());
        // After the retry, the history holds only the three seeded records.
        assertEquals(3, ((XRecyclerView) history.findViewById(R.id.xrv_withdraw_details_activity)).getAdapter().getItemCount());
        // The bonus screen's retry button has the same id as the history screen's.
        click(bonus, R.id.tv_refresh_withdraw_details_activity);
        await(() -> bonus.findViewById(R.id.xrv_banus_to_account_activity).isShown());
    }

    /** Each wallet screen logs out on an expired login. */
    @Test
    public void expiredLoginLogsOutFromWalletScreens() {
        WithdrawActivity form = open(wallet(OWNER), R.id.tv_withdraw_mine_wallet_activity, WithdrawActivity.class);
        // A token the backend does not know is treated as expired, so the next request logs out.
        AppPreferences.INSTANCE.setLoginToken("expired");
        click(form, R.id.tv_all_withdraw_withdraw_activity);
        click(form, R.id.btn_withdraw_withdraw_activity);
        assertLoggedOut(form);
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Each screen loads when it is created, so building it with an expired token is enough;
        // the token is set again each time because logging out clears it.
        for (Class<? extends Activity> screen : Arrays.asList(MineWalletActivity.class, WithdrawDetailsActivity.class, BanusToAccountActivity.class)) {
            AppPreferences.INSTANCE.setLoginToken("expired");
            assertLoggedOut(Robolectric.buildActivity(screen).setup().get());
        }
    }

    /**
     * Logged out means login was started, the stored token is empty, and the screen is finishing.
     */
    private static void assertLoggedOut(Activity a) {
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(AppPreferences.INSTANCE.getLoginToken().isEmpty());
        assertTrue(a.isFinishing());
    }

    /** Opens the wallet from the Mine tab, as a person does. */
    static MineWalletActivity wallet(String phone) {
        // ProfileTest.mine opens the Mine tab for this phone's account.
        return open(ProfileTest.mine(phone), R.id.wallet, MineWalletActivity.class);
    }

    private static Intent next(Activity a) {
        // Waits until a start is queued, then pops it, so the next call sees the one after.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String day(int offset) {
        // ISO date of today plus offset days, e.g. -1 for yesterday, matching the date part of the
        // row timestamps.
        return java.time.LocalDate.now().plusDays(offset).toString();
    }

    /** Scrolls to the bottom as a swipe would and lets the list settle, which asks for the next page. */
    private static void scrollToEnd(XRecyclerView list) {
        // Jumps to the last adapter position, footer included.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // An await whose condition already holds separates the jump from the idle-state call,
        // which the list treats as the end of a scroll and uses to ask for more.
        await(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The texts of one row, bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static List<String> row(XRecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A fresh holder of the row's view type is bound directly, so rows never laid out on
        // screen can still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        List<String> out = new ArrayList<>();
        collect(holder.itemView, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Views that are invisible or gone are skipped, along with everything inside them.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so a row with no text, such as the footer, yields an empty
        // list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            // Children are visited in child order, so texts come out in layout order.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
