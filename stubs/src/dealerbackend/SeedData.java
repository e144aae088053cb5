/*
 * Stands in for the dealer backend's data store (the server behind base/APIService can't be had):
 * the records it keeps, loaded from seed.json and held in memory by DealerBackend.
 */
package dealerbackend;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The backend's records. Times in the seed are relative (daysAgo, or monthsAgo plus a position
 * inside that month), so the data always lies in the last six months; they become absolute
 * millisecond stamps at load time.
 */
class SeedData {

    static final String RESOURCE = "/dealerbackend/seed.json";
    static final String FILE = "stubs/src/dealerbackend/seed.json";
    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    List<ServerItem> serverItems = new ArrayList<>();
    List<Version> versions = new ArrayList<>();
    List<Dealer> dealers = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<Order> orders = new ArrayList<>();

    static class ServerItem {
        int id;
        String serverItemName;
    }

    static class Version {
        int id;
        String appOpration;
        String versionCode;
        String versionName;
        String srcUrl;
        int operationType;
        int appType;
        String updateLog;
        int daysAgo;
        long gmtCreate;
    }

    static class Dealer {
        int id;
        String dealerName;
        String contacts;
        String contactNumber;
        String province;
        String city;
        String area;
        String address;
        int daysAgo;
        long gmtCreat;
    }

    static class Store {
        int id;
        int dealerId;
        String storeName;
        String storeContacts;
        String storeTelephone;
        String serveTelephone;
        String province;
        String city;
        String area;
        String address;
        String storeGpsLat;
        String storeGpsLng;
        String serverItem;
        String businessTime;
        int daysAgo;
        long gmtCreat;
    }

    /** A login: type 1 a dealer (dealerId), type 2 a store (storeId). password is upper MD5. */
    static class Account {
        int id;
        String loginName;
        String password;
        int type;
        int dealerId;
        int storeId;
    }

    /** A repair order. state: 0 untreated, 3 cancelled, 4 finished (waiting), 5 evaluated. */
    static class Order {
        int id;
        int storeId;
        int monthsAgo;
        double at;
        String loginName;
        String telephone;
        String deviceNo;
        String carModel;
        String configurationNo;
        String issueDescribe;
        String issueImg;
        int come;
        String state;
        String serverDescribe;
        int score;
        int evaluateState;
        String evaluateDescribe;
        long arriveTime;
        long appointTime;
        long finishTime;
        long evaluateTime;
    }

    /** A fresh copy of the seed, with its relative times resolved against now. */
    static SeedData load(long now) throws IOException {
        String json = new String(readSeed(), StandardCharsets.UTF_8);
        SeedData data = new Gson().fromJson(json, SeedData.class);
        for (Version v : data.versions) {
            v.gmtCreate = now - v.daysAgo * DAY;
        }
        for (Dealer d : data.dealers) {
            d.gmtCreat = now - d.daysAgo * DAY;
        }
        for (Store s : data.stores) {
            s.gmtCreat = now - s.daysAgo * DAY;
        }
        for (Order o : data.orders) {
            long start = monthStart(now, o.monthsAgo);
            long end = o.monthsAgo == 0 ? now : monthStart(now, o.monthsAgo - 1);
            o.arriveTime = start + (long) ((end - start) * o.at);
            o.appointTime = o.arriveTime - DAY;
            if (!"0".equals(o.state)) {
                o.finishTime = later(o.arriveTime, 3 * HOUR, now);
            }
            if ("5".equals(o.state)) {
                o.evaluateTime = later(o.finishTime, DAY, now);
            }
        }
        return data;
    }

    /** t plus gap, but no later than halfway to now. */
    static long later(long t, long gap, long now) {
        return t + Math.max(0, Math.min(gap, (now - t) / 2));
    }

    /** Local midnight of the first day of the month monthsAgo months before now's. */
    static long monthStart(long now, int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, -monthsAgo);
        return c.getTimeInMillis();
    }

    private static byte[] readSeed() throws IOException {
        InputStream in = SeedData.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            File f = new File(FILE);
            if (!f.isFile()) {
                throw new IOException("seed not found: class path " + RESOURCE + " or file " + f.getAbsolutePath());
            }
            in = new FileInputStream(f);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
