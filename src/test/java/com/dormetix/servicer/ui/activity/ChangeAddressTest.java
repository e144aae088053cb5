/*
 * Tests the store address screen against the backend replacement. Each test logs in as the store,
 * opens the profile, taps the address row and follows the activity that the tap starts. The first
 * test picks a new region in the wheel dialog, pans the map, edits the street and saves. It then
 * checks that the profile and a reopened screen show the saved values. The second test swaps in a
 * recording listener on the screen's geocoder by reflection. The recorder keeps the SDK's answer
 * code and still passes the answer on to the screen.
 */
package com.dormetix.servicer.ui.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.ui.fragment.ProfileTest;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The store address screen, opened from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddressTest {

    /**
     * A new backend is started for each test, and tearDown stops it only after AppDriver has
     * destroyed the screens launched through it.
     */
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
    public void savesRegionAddressAndCoordinatesAndTheProfileShowsThem() {
        HomeActivity home = ProfileTest.openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mAddressLayout));
        ChangeAddressActivity address = AppDriver.follow(home);
        assertEquals("浙江省 杭州市 西湖区", text(address, R.id.mLocationTv));
        assertEquals("天目山路18号", text(address, R.id.mAddressEt));
        // These three values come from the store's seed data. Coordinates show longitude first,
        // then latitude, as the later LatLng(31.3, 120.6) giving "120.6,31.3" confirms.
        assertEquals("120.1551,30.2741", text(address, R.id.mCoordinatesTv));

        AppDriver.click(address.findViewById(R.id.mLocationTv));
        // The region picker is found as the most recent dialog, so it has to be read right after
        // the click that opens it.
        Dialog city = ShadowDialog.getLatestDialog();
        ((WheelView<?>) city.findViewById(R.id.mProvinceWheel)).setSelection(2); // 江苏省
        ((WheelView<?>) city.findViewById(R.id.mCityWheel)).setSelection(1);     // 苏州市
        ((WheelView<?>) city.findViewById(R.id.mAreaWheel)).setSelection(0);     // 姑苏区
        AppDriver.click(city.findViewById(R.id.mSubmit));
        // On this screen the picked names are joined with single spaces. The profile later shows
        // the same three with no separator.
        assertEquals("江苏省 苏州市 姑苏区", text(address, R.id.mLocationTv));
        // a pan of the map settles on a new centre
        ((TextureMapView) address.findViewById(R.id.mMapView)).getMap()
                .moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.3, 120.6)));
        // No wait is needed here: the label already holds the new map centre once moveCamera
        // returns.
        assertEquals("120.6,31.3", text(address, R.id.mCoordinatesTv));
        ((EditText) address.findViewById(R.id.mAddressEt)).setText("人民路1号");
        AppDriver.click(address.findViewById(R.id.mSaveTv));

        // Saving goes through the backend, so the screen finishes and the profile row changes only
        // later. Both are polled rather than asserted at once.
        AppDriver.waitFor(address::isFinishing);
        AppDriver.waitFor(() -> text(home, R.id.mAddressTv).equals("人民路1号"));
        assertEquals("江苏省苏州市姑苏区", text(home, R.id.mLocationTv));
        // the saved coordinates come back with the store
        AppDriver.click(home.findViewById(R.id.mAddressLayout));
        // The next started intent is a new one, because nextStarted takes each intent off the
        // queue and the first follow already took the earlier one.
        ChangeAddressActivity again = AppDriver.follow(home);
        // The reopened screen shows the coordinates picked before saving, so the backend kept them
        // with the store.
        assertEquals("120.6,31.3", text(again, R.id.mCoordinatesTv));
    }

    /** Geocoding refuses an empty address; a typed one goes to the search SDK. */
    @Test
    public void geocodingRefusesAnEmptyAddressAndHandsOnATypedOne() throws Exception {
        HomeActivity home = ProfileTest.openProfile(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mAddressLayout));
        ChangeAddressActivity address = AppDriver.follow(home);
        Integer[] answer = new Integer[1];
        // The recorder has to be installed before any tap on the get button, because it replaces
        // the listener the screen registered.
        listenToSearch(address, answer);

        ((EditText) address.findViewById(R.id.mAddressEt)).setText(" ");
        AppDriver.click(address.findViewById(R.id.mGetBtn));
        assertEquals("请填写详细地址", toastText());

        ((EditText) address.findViewById(R.id.mAddressEt)).setText("文三路100号");
        AppDriver.click(address.findViewById(R.id.mGetBtn));
        // the SDK's servers can't be reached: it answers with an error code, which the screen ignores
        AppDriver.waitFor(() -> answer[0] != null);
        assertNotEquals(AMapException.CODE_AMAP_SUCCESS, answer[0].intValue());
        // The label keeps its seed value, so an error answer leaves the coordinates unchanged.
        assertEquals("120.1551,30.2741", text(address, R.id.mCoordinatesTv));
    }

    /** Puts a recorder in front of the screen's own search listener. */
    private static void listenToSearch(ChangeAddressActivity address, Integer[] answer) throws Exception {
        // The private field is reached by its name, so renaming it in the screen breaks this test
        // only when it runs, not when it compiles.
        Field field = ChangeAddressActivity.class.getDeclaredField("geocodeSearch");
        field.setAccessible(true);
        ((GeocodeSearch) field.get(address)).setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
                // The code is recorded first and then the answer is forwarded, so the screen's own
                // handling still runs and its effect on the label can be checked.
                answer[0] = code;
                address.onGeocodeSearched(result, code);
            }

            // Reverse geocoding answers are neither recorded nor forwarded to the screen.
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
            }
        });
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // The app's toasts use their own layout, so the text is read from that layout's content
        // view and not from a plain toast message.
        return ((TextView) toast.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }
}
