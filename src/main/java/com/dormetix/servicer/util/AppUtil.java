/*
 * Loads the province, city and area lists from a JSON asset into shared collections on App.
 * readAsset reads the whole asset into memory as text, and initJsonData parses it and walks
 * provinces, then cities, then areas. Each city's areas are stored under the city name, and each
 * province's city names under the province name. The province list keeps one entry per name.
 * Results go only into App's static collections, so any reader depends on this having run first.
 */
package com.dormetix.servicer.util;

import android.content.Context;

import com.dormetix.servicer.application.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide data loading.
 */
public class AppUtil {

    /**
     * Region data in assets: [{"name": province, "city": [{"name": city, "area": [area, ...]}]}].
     */
    public static final String REGION_FILE = "province_data.json";

    /**
     * Fills App.mProvinceDatas, App.mCitisDatasMap (province -> cities) and App.mAreasDatasMap
     * (city -> areas) from the region file. Calling it again adds nothing twice.
     */
    public static void initJsonData(Context context) {
        // Any IO or JSON error is printed and swallowed. Provinces and cities stored before the
        // failing entry stay in App's collections.
        try {
            JSONArray provinces = new JSONArray(readAsset(context, REGION_FILE));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                String provinceName = province.getString("name");
                JSONArray cities = province.getJSONArray("city");
                // A new list per province, so a rerun replaces each province's city list rather
                // than appending to it.
                List<String> cityNames = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    String cityName = city.getString("name");
                    JSONArray areas = city.getJSONArray("area");
                    List<String> areaNames = new ArrayList<>();
                    for (int k = 0; k < areas.length(); k++) {
                        areaNames.add(areas.getString(k));
                    }
                    cityNames.add(cityName);
                    // Keyed by city name alone. If two provinces contain a city with the same
                    // name, the later one's areas replace the earlier.
                    App.mAreasDatasMap.put(cityName, areaNames);
                }
                if (!App.mProvinceDatas.contains(provinceName)) {
                    App.mProvinceDatas.add(provinceName);
                }
                App.mCitisDatasMap.put(provinceName, cityNames);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream in 4096-byte chunks into memory and decodes the whole buffer once at the
     * end. A multi-byte UTF-8 character split across two chunks therefore still decodes correctly.
     */
    private static String readAsset(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        // The finally block closes the asset stream even when reading throws.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
