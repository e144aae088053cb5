/*
 * Robolectric tests cover the profile tab for a store account and a dealer account, against a
 * fresh DealerBackend per test. They read the profile rows through AppDriver.screen and edit
 * values through the shared input dialog and the region wheel dialog. They also check the screens
 * and extras each row starts, that logout clears the token and returns to login, and that the
 * version row links to an update dialog. That dialog's confirm button opens the download URL.
 * openProfile is public and static, so ServerItemTest starts from the same logged-in profile.
 */
package com.dormetix.servicer.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.bean.Store;
import com.dormetix.servicer.ui.activity.ChangeAddressActivity;
import com.dormetix.servicer.ui.activity.ChangePasswordActivity;
import com.dormetix.servicer.ui.activity.ChangePhoneActivity;
import com.dormetix.servicer.ui.activity.HomeActivity;
import com.dormetix.servicer.ui.activity.LoginActivity;
import com.dormetix.servicer.ui.activity.ServerItemActivity;
import com.dormetix.servicer.util.PrefUtil;
import com.pgyersdk.PgyerProvider;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (MeFragment) of a store and of a dealer, its edits, rows, logout and version row. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private DealerBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    @Test
    public void storeProfileShowsItsDataAndSavesAnEditedName() {
        HomeActivity home = openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        // The expected block alternates row labels and values, one per line, so it checks their
        // order as well. Passing screen as the message shows the full text when the check fails.
        String screen = AppDriver.screen(home);
        assertTrue(screen, screen.contains("门店名称\n西湖服务站\n所在地区\n浙江省杭州市西湖区\n详细地址\n天目山路18号\n"
                + "联系电话\n13900000011\n营业时间\n08:30-18:00\n服务项目\n日常保养,故障检修,电瓶检测\n服务电话\n13700000011\n"));

        AppDriver.click(home.findViewById(R.id.mNameLayout));
        // The wait ends only when the name row shows the new value.
        enterInDialog("湖畔服务站");
        AppDriver.waitFor(() -> text(home, R.id.mNameTv).equals("湖畔服务站"));
    }

    /** A dealer's name, region and address go through editDealer; its store rows are hidden. */
    @Test
    public void dealerProfileEditsNameRegionAndAddress() {
        HomeActivity home = openProfile(AppDriver.DEALER_PHONE, AppDriver.DEALER_PASSWORD);
        // Dealer accounts hide the store-only block.
        assertEquals(View.GONE, home.findViewById(R.id.mStoreLayout).getVisibility());
        String screen = AppDriver.screen(home);
        assertTrue(screen, screen.contains("经销商名称\n示例汽车服务有限公司\n所在地区\n浙江省杭州市西湖区\n"
                + "详细地址\n文三路100号\n联系电话\n13800000001\n"));

        AppDriver.click(home.findViewById(R.id.mNameLayout));
        enterInDialog("新名汽车服务有限公司");
        AppDriver.waitFor(() -> text(home, R.id.mNameTv).equals("新名汽车服务有限公司"));

        AppDriver.click(home.findViewById(R.id.mLocationLayout));
        // Wheel positions are set directly, and the trailing comments name what each position
        // holds. The row must then read province, city and area joined without spaces.
        Dialog city = ShadowDialog.getLatestDialog();
        ((WheelView<?>) city.findViewById(R.id.mProvinceWheel)).setSelection(2); // 江苏省
        ((WheelView<?>) city.findViewById(R.id.mCityWheel)).setSelection(0);     // 南京市
        ((WheelView<?>) city.findViewById(R.id.mAreaWheel)).setSelection(1);     // 鼓楼区
        AppDriver.click(city.findViewById(R.id.mSubmit));
        AppDriver.waitFor(() -> text(home, R.id.mLocationTv).equals("江苏省南京市鼓楼区"));

        AppDriver.click(home.findViewById(R.id.mAddressLayout));
        enterInDialog("中山北路1号");
        AppDriver.waitFor(() -> text(home, R.id.mAddressTv).equals("中山北路1号"));
    }

    /** The service phone must be a valid mobile number; an emptied field shows as not filled in. */
    @Test
    public void servicePhoneIsCheckedAndAnEmptiedFieldShowsNotFilled() {
        HomeActivity home = openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mStorePhoneLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEt)).setText("1370000001");
        // refused before any request: the toast is up before the main looper runs again
        shadowOf(Looper.getMainLooper()).idle();
        // performClick is used instead of AppDriver.click, and the toast is read at once.
        // "1370000001" has ten digits, one short of a mobile number's eleven, so the phone check
        // refuses it.
        dialog.findViewById(R.id.okTv).performClick();
        assertEquals("请输入正确的手机号", toastText());
        AppDriver.click(home.findViewById(R.id.mStorePhoneLayout));
        enterInDialog("13712345678");
        AppDriver.waitFor(() -> text(home, R.id.mServeTelephoneTv).equals("13712345678"));

        // blank input reaches the listener as "" and the server stores it
        AppDriver.click(home.findViewById(R.id.mBusinessTimeLayout));
        enterInDialog("  ");
        // An emptied value shows 未填写 in the theme colour. A filled value, like the service phone
        // just saved, keeps the note colour.
        AppDriver.waitFor(() -> text(home, R.id.mBusinessTimeTv).equals("未填写"));
        assertEquals(ContextCompat.getColor(home, R.color.theme),
                ((TextView) home.findViewById(R.id.mBusinessTimeTv)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.note),
                ((TextView) home.findViewById(R.id.mServeTelephoneTv)).getCurrentTextColor());
    }

    @Test
    public void rowsOpenTheirScreens() {
        HomeActivity home = openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mAddressLayout));
        // Each row starts its own screen. The address row passes the Store with id 11, the items
        // row passes the store id and its item ids as the comma list "1,2,4", and the contact row
        // passes the phone number.
        Intent address = AppDriver.nextStarted(home);
        assertEquals(ChangeAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals(11, ((Store) address.getSerializableExtra("store")).getId());
        AppDriver.click(home.findViewById(R.id.mServerItemLayout));
        Intent items = AppDriver.nextStarted(home);
        assertEquals(ServerItemActivity.class.getName(), items.getComponent().getClassName());
        assertEquals(11, items.getIntExtra("id", 0));
        assertEquals("1,2,4", items.getStringExtra("item"));
        AppDriver.click(home.findViewById(R.id.mContactsPhoneLayout));
        Intent phone = AppDriver.nextStarted(home);
        assertEquals(ChangePhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13900000011", phone.getStringExtra("phone"));
        AppDriver.click(home.findViewById(R.id.mChangePasswordLayout));
        assertEquals(ChangePasswordActivity.class.getName(),
                AppDriver.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        HomeActivity home = openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mLogoutTv));
        // Confirming the logout dialog is what clears the token and leaves the profile.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertNull(PrefUtil.getString(home, "token", null));
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(home).getComponent().getClassName());
    }

    /** The backend's latest version is newer than the app's: the row links to the update dialog. */
    @Test
    public void versionRowLinksToTheUpdateDialog() {
        // the SDK's provider, created by the host at app start on a device
        Robolectric.setupContentProvider(PgyerProvider.class, "com.dormetix.servicer.pgyer.provider");
        HomeActivity home = openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        TextView version = home.findViewById(R.id.versionTv);
        // The row becomes 有新版本 only after the version check returns. Its text is then a Spanned
        // carrying the ClickableSpan used below.
        AppDriver.waitFor(() -> version.getText().toString().equals("有新版本"));
        Spanned link = (Spanned) version.getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(version);
        String screen = AppDriver.screen(home);
        // The update dialog is the last thing on screen: its title, its message with the version,
        // then its two buttons.
        assertTrue(screen, screen.endsWith("新版本\n检测到新版本1.0.9，立即前往下载\n取消\n确定\n"));
        // The confirm button is the platform AlertDialog's positive button, which starts a VIEW
        // intent for the apk URL.
        AppDriver.click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        Intent download = AppDriver.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://gateway.example:9051/mars/static/apk/servicer-1.0.9.apk", download.getDataString());
    }

    /** Logs in from the splash screen and opens the profile tab. */
    public static HomeActivity openProfile(String phone, String password) {
        HomeActivity home = AppDriver.loginFromSplash(phone, password);
        AppDriver.click(home.findViewById(R.id.mMeRb));
        // Waiting for the name row to fill means the profile request has returned before a test
        // reads or edits rows.
        AppDriver.waitFor(() -> text(home, R.id.mNameTv).length() > 0);
        return home;
    }

    private static void enterInDialog(String input) {
        // Fills the latest dialog's input and confirms it. Callers then wait for the matching row
        // to change.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputEt)).setText(input);
        AppDriver.click(dialog.findViewById(R.id.okTv));
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The text of ToastView's custom toast. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Unlike LoginTest.toast, this assumes a toast was shown and throws NullPointerException
        // when none was.
        return ((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }
}
