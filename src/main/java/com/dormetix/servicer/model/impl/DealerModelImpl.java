/*
 * Implements the dealer-side model by turning each call into one HTTP request through
 * RetrofitUtils and APIService, always against the same base address, and reporting the outcome
 * through a callback. Each request runs on a fresh background thread, and its result is delivered
 * on the Android main thread, so callbacks may touch views. Fifteen methods attach the token
 * stored in preferences under "token". toLogin, getVerifyCode, getResetPwdVerifyCode and
 * toResetPassword do not: the last two of these sign a phone or login name with getSign, and the
 * other two hash the password. Replies wrapped in BaseObjectBean or BaseArrayBean are routed by
 * their code to onSuccessful, onAuthority or onFailed, and transport failures become a localized
 * message read from resources.
 */
package com.dormetix.servicer.model.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.dormetix.servicer.R;
import com.dormetix.servicer.base.APIService;
import com.dormetix.servicer.base.BaseArrayBean;
import com.dormetix.servicer.base.BaseObjectBean;
import com.dormetix.servicer.base.OnArrayHttpCallback;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.MonthStatistics;
import com.dormetix.servicer.bean.RepairDetail;
import com.dormetix.servicer.bean.RepairRecord;
import com.dormetix.servicer.bean.ServerItem;
import com.dormetix.servicer.bean.Store;
import com.dormetix.servicer.bean.StoreDetail;
import com.dormetix.servicer.bean.StoreStatistic;
import com.dormetix.servicer.bean.User;
import com.dormetix.servicer.bean.VersionBean;
import com.dormetix.servicer.constant.AppCst;
import com.dormetix.servicer.http.RetrofitUtils;
import com.dormetix.servicer.model.DealerModel;
import com.dormetix.servicer.util.DateUtil;
import com.dormetix.servicer.util.PrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.codec.digest.DigestUtils;

import retrofit2.HttpException;

/**
 * 客户端的业务逻辑的实现层
 */

public class DealerModelImpl implements DealerModel {

    /**
     * Asks the server for a fresh User, passing the token currently stored under the "token"
     * preference key. The new User reaches onSuccessful. Nothing in this class writes preferences,
     * so storing any new token it carries is left to the callback.
     */
    @Override
    public void toRefreshToken(Context context, OnObjectHttpCallBack<User> callBack) {
        // A new Retrofit client is built on every call rather than kept in a field, so the class
        // holds no state between requests. subscribeOn(newThread) keeps network I/O off the
        // caller's thread, and observeOn(mainThread) makes every Observer method below run on the
        // UI thread.
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .toRefreshToken(PrefUtil.getString(context, "token", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean<User>>() {
                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Called on the main thread with the decoded wrapper once the server has
                    // answered with a 2xx status and the body has been parsed.
                    @Override
                    public void onNext(BaseObjectBean<User> value) {
                        Log.e("result", value.toString());
                        // The constant is on the left of equals, so a reply whose code is null
                        // matches neither CODE_SUCCESS nor Token_TIMEOUT and goes to onFailed
                        // instead of throwing. On success the caller receives the unwrapped data,
                        // not the wrapper. A Token_TIMEOUT code calls onAuthority, which takes no
                        // message.
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            callBack.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callBack.onAuthority();
                        } else {
                            callBack.onFailed(value.getMsg());
                        }
                    }

                    // Reached when no usable body was decoded. HttpException means a non-2xx
                    // status, ConnectException and SocketTimeoutException both map to
                    // connect_timeout, and anything else, such as a body that cannot be parsed,
                    // maps to server_error. The text is read from context resources at that
                    // moment, so the Context passed in must still be usable when the reply
                    // arrives.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            // Only the HTTP status code is logged; the error body of the failed
                            // response is not read.
                            Log.e("result", ((HttpException) e).code() + "");
                            callBack.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            // ConnectException and SocketTimeoutException are separate types that
                            // happen to share one message, so both branches must be kept in step
                            // if that text changes.
                            callBack.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callBack.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    // Nothing is done on completion, because onNext or onError has already invoked
                    // the callback.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs in with a phone number and password and sends no token header. The password goes out as
     * the upper-case hex MD5 digest rather than as typed. The server must expect that exact
     * encoding, so changing the hash or its case here would stop logins from matching.
     */
    @Override
    public void toLogin(Context context, String phone, String password, OnObjectHttpCallBack<User> callBack) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // md5Hex yields 32 lower-case hex characters, and toUpperCase turns them into upper case.
        // toResetPassword and toChangePassword use the same encoding, so all three must stay in
        // step.
        map.put("password", DigestUtils.md5Hex(password).toUpperCase());
        // Gson writes the two-entry map as a JSON object such as
        // {"phone":"13800000000","password":"<32 upper-case hex chars>"}. HashMap gives no fixed
        // key order, and JSON objects do not need one.
        String request = gson.toJson(map);
        // Declares the body as JSON in UTF-8; the same media type string is repeated in every
        // method here that sends a body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .toLogin(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean<User> value) {
                        Log.e("result", value.toString());
                        // Uses the same code routing as toRefreshToken. The User returned on
                        // success is the caller's to persist, because every later token-bearing
                        // request reads the token back from the "token" preference.
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            callBack.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callBack.onAuthority();
                        } else {
                            callBack.onFailed(value.getMsg());
                        }
                    }

                    // Uses the same status-to-message mapping as toRefreshToken. Login failures
                    // reported by the server arrive in onNext with their msg, not here.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callBack.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callBack.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callBack.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a verification code for a phone number and sends no token. The query carries the
     * timestamp, the phone and a signature that getSign derives from exactly those two values.
     */
    @Override
    public void getVerifyCode(Context context, String phone, OnObjectHttpCallBack<BaseObjectBean> callback) {
        // The timestamp is read once and reused for logging, for the signature and for the query.
        // This keeps the stamp the server receives identical to the one the signature was built
        // from.
        long stamp = DateUtil.getCurrentStamp();
        Log.e("result", stamp + "");
        Log.e("result", getSign(phone, stamp));
        // getSign is evaluated again here with the same phone and stamp. MD5 is deterministic, so
        // the value sent equals the one just logged.
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getVerifyCode(stamp, phone, getSign(phone, stamp))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean value) {
                        Log.e("result", value.toString());
                        // On success the whole BaseObjectBean, not its data, goes to onSuccessful,
                        // so the caller receives the code and msg exactly as sent.
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            callback.onSuccessful(value);
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    // The error handling matches every other request: network-level failures
                    // become connect_timeout and all others become server_error.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same flow as getVerifyCode, but the signature is computed over the login name
     * instead of a phone number. getSign only concatenates its string argument with the stamp, so
     * a login name equal to a phone number gives the same signature getVerifyCode would send for
     * that stamp.
     */
    public void getResetPwdVerifyCode(Context context, String loginName, OnObjectHttpCallBack<BaseObjectBean> callback) {
        // One stamp serves the log lines, the signature and the query, as in getVerifyCode.
        long stamp = DateUtil.getCurrentStamp();
        Log.e("result", "" + loginName);
        Log.e("result", stamp + "");
        Log.e("result", getSign(loginName, stamp));
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getResetPwdVerifyCode(stamp, loginName, getSign(loginName, stamp))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean value) {
                        Log.e("result", value.toString());
                        // The wrapper itself goes to onSuccessful; a non-success code reports the
                        // server's msg through onFailed.
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            callback.onSuccessful(value);
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resets a password using the login name, a verification code and the new password, with no
     * token header. The new password is hashed exactly as toLogin hashes it, so a later login with
     * the same plain password sends a matching digest.
     */
    @Override
    public void toResetPassword(Context context, String loginName, String code, String password, OnObjectHttpCallBack<BaseObjectBean> callback) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("password", DigestUtils.md5Hex(password).toUpperCase());
        // The code string is sent exactly as given; only the password is hashed. An example body
        // is {"loginName":"user01","password":"<32 upper-case hex chars>","code":"123456"}, with
        // the keys in any order.
        map.put("code", code);
        String request = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .toResetPassword(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // On success the raw BaseObjectBean wrapper is returned rather than a
                            // data object.
                            callback.onSuccessful(value);
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches a RepairRecord for a query the caller has already serialized to JSON. The string
     * becomes the body unchanged, so its field names and values are set entirely by the caller and
     * are not checked here.
     */
    @Override
    public void getRepairRecords(Context context, String params, OnObjectHttpCallBack<RepairRecord> callback) {
        // The body is built before the chain, on the caller's thread, from the caller's JSON text
        // as is.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getRepairRecords(PrefUtil.getString(context, "token", ""), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean<RepairRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean<RepairRecord> value) {
                        Log.e("result", value.toString());
                        // On success the RepairRecord decoded from the data field goes to the
                        // callback.
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            callback.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    // This request uses the same HttpException, connect and timeout mapping as the
                    // other requests.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one repair's detail by its numeric id. The id is handed directly to
     * APIService.getRepairDetail, which decides how it appears in the request.
     */
    @Override
    public void getRepairDetail(Context context, int id, OnObjectHttpCallBack<RepairDetail> callback) {
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getRepairDetail(PrefUtil.getString(context, "token", ""), id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean<RepairDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean<RepairDetail> value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // On success the decoded RepairDetail is delivered, unwrapped from the
                            // BaseObjectBean.
                            callback.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Submits a repair's handling result. The new status is sent under the JSON key "state" and
     * the service text under "serverDescribe", so the parameter names here differ from the wire
     * names.
     */
    @Override
    public void handleRepair(Context context, int id, int status, String serviceContent, OnObjectHttpCallBack<BaseObjectBean> callback) {
        Gson gson = new Gson();
        // The map holds Object values, so Gson writes id and state as JSON numbers rather than
        // strings. For id 12, status 2 and the text "done", the body is
        // {"id":12,"state":2,"serverDescribe":"done"}, with the keys in whatever order HashMap
        // yields.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("state", status);
        map.put("serverDescribe", serviceContent);
        String request = gson.toJson(map);
        Log.e("request", request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .handleRepair(PrefUtil.getString(context, "token", ""), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // On success the caller gets the wrapper only, with the server's code
                            // and msg.
                            callback.onSuccessful(value);
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    // Failures to reach the server, or non-2xx replies, are reported through
                    // onFailed with the localized message, as in the other methods.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the ServerItem list using only the stored token as input. The reply is a
     * BaseArrayBean, and its list is delivered through OnArrayHttpCallback.
     */
    @Override
    public void getServerItems(Context context, OnArrayHttpCallback<ServerItem> callback) {
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getServerItems(PrefUtil.getString(context, "token", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArrayBean<ServerItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseArrayBean<ServerItem> value) {
                        Log.e("result", value.toString());
                        // Only the code is checked, so an empty list still counts as success and
                        // reaches onSuccessful.
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            callback.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts store edits that the caller has already serialized to JSON, unchanged, together with
     * the stored token. On success the raw BaseObjectBean wrapper is passed on.
     */
    @Override
    public void editStore(Context context, String params, OnObjectHttpCallBack<BaseObjectBean> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .editStore(PrefUtil.getString(context, "token", ""), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // The result is routed by code alone, so the caller learns only
                            // success, onAuthority or the server's msg.
                            callback.onSuccessful(value);
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for a store's statistics by wrapping the id in a one-field JSON object. Because the map
     * is Map<String, String>, storeId "15" gives the body {"storeId":"15"}, a JSON string even
     * when the id looks numeric.
     */
    @Override
    public void getStoreStatistics(Context context, String storeId, final OnObjectHttpCallBack<StoreStatistic> callback) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        String request = gson.toJson(map);
        Log.e("request", request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getStoreStatistics(PrefUtil.getString(context, "token", ""), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean<StoreStatistic>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean<StoreStatistic> value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // On success the StoreStatistic is unwrapped from the data field.
                            callback.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests statistics for one store and month, with no JSON body. storeId, year and month go
     * to APIService as separate arguments. year and month pass through with no check or
     * conversion, so their range, for example whether months start at 0 or 1, is whatever the
     * caller and APIService agree on.
     */
    @Override
    public void getMonthStatistics(final Context context, String storeId, final int year, int month, final OnObjectHttpCallBack<MonthStatistics> callback) {
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getMonthStatistics(PrefUtil.getString(context, "token", ""), storeId, year, month)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean<MonthStatistics>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean<MonthStatistics> value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // On success the MonthStatistics from the data field goes to the
                            // callback.
                            callback.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the Store tied to the stored token with no other input; its data is unwrapped on
     * success.
     */
    @Override
    public void getStoreInfo(Context context, final OnObjectHttpCallBack<Store> callback) {
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getStoreInfo(PrefUtil.getString(context, "token", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean<Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean<Store> value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // A Token_TIMEOUT code here also goes to onAuthority rather than
                            // onFailed, as in every wrapper-based method.
                            callback.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Works like getServerItems but for StoreDetail entries. The reply is an array whose list goes
     * to OnArrayHttpCallback.onSuccessful, and an empty list is still a success.
     */
    @Override
    public void getStoreDetails(Context context, final OnArrayHttpCallback<StoreDetail> callback) {
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getStoreDetails(PrefUtil.getString(context, "token", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArrayBean<StoreDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseArrayBean<StoreDetail> value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            callback.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only the status code is logged for HTTP errors; the caller sees the
                        // generic server_error text.
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Has the same shape as editStore but goes through APIService.editDealer. The caller's JSON
     * string is posted as is with the stored token, and success yields the wrapper.
     */
    @Override
    public void editDealer(Context context, String params, OnObjectHttpCallBack<BaseObjectBean> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .editDealer(PrefUtil.getString(context, "token", ""), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // The wrapper is returned on success; any data inside it is left for
                            // the caller to read.
                            callback.onSuccessful(value);
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Changes the password of the account behind the stored token. Both the old and the new
     * password are sent as upper-case MD5 hex, so the old one is in the same form toLogin sends.
     */
    @Override
    public void toChangePassword(Context context, String oldPwd, String newPwd, OnObjectHttpCallBack<BaseObjectBean> callback) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // An example body is {"oldPassword":"<32 upper-case hex>","password":"<32 upper-case
        // hex>"}. The new password goes under "password", the key toLogin and toResetPassword also
        // use.
        map.put("oldPassword", DigestUtils.md5Hex(oldPwd).toUpperCase());
        map.put("password", DigestUtils.md5Hex(newPwd).toUpperCase());
        String request = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .toChangePassword(PrefUtil.getString(context, "token", ""), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            callback.onSuccessful(value);
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches a rate for one store and, unlike every other method here, receives the raw
     * ResponseBody. There is no code check and onAuthority is never called. Any 2xx reply,
     * whatever its content, reaches onSuccessful as text, while a non-2xx status still arrives as
     * HttpException in onError.
     */
    @Override
    public void getGoodEvaluateRate(Context context, String storeId, OnObjectHttpCallBack<String> callback) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The body is {"storeId":"<id>"}, the same shape getStoreStatistics sends.
        map.put("storeId", storeId);
        String request = gson.toJson(map);
        Log.e("request", request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getGoodEvaluateRate(PrefUtil.getString(context, "token", ""), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // ResponseBody.string() reads the whole body and closes it, so it can
                            // only be consumed once. An IOException while reading is reported as
                            // the server_error message.
                            callback.onSuccessful(value.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are mapped the same way as in the wrapper-based methods, so
                        // callers cannot tell this request's failures apart by message.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Changes the account's phone number. oldCode is sent under the key "code" and newCode under
     * "newCode". Swapping the two arguments would send each code under the other's key, and
     * neither code is hashed.
     */
    @Override
    public void toChangePhone(Context context, String newPhone, String oldCode, String newCode, OnObjectHttpCallBack<BaseObjectBean> callback) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("newPhone", newPhone);
        map.put("code", oldCode);
        map.put("newCode", newCode);
        String request = gson.toJson(map);
        // The request JSON is logged under the "request" tag before it is sent.
        Log.e("request", request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request);
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .toChangePhone(PrefUtil.getString(context, "token", ""), body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // On success the whole wrapper is returned rather than any data it
                            // carries.
                            callback.onSuccessful(value);
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks for an app version, sending the stored token, the fixed platform string "android" and
     * the caller's current version number.
     */
    public void getVersion(Context context, int currVersion, OnObjectHttpCallBack<VersionBean> callback) {
        RetrofitUtils.newInstance("https://api.example:9051/")
                .create(APIService.class)
                .getVersion(PrefUtil.getString(context, "token", ""), "android", currVersion)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseObjectBean<VersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseObjectBean<VersionBean> value) {
                        Log.e("result", value.toString());
                        if (AppCst.CODE_SUCCESS.equals(value.getCode())) {
                            // When the code is CODE_SUCCESS, the VersionBean from data goes to
                            // onSuccessful.
                            callback.onSuccessful(value.getData());
                        } else if (AppCst.Token_TIMEOUT.equals(value.getCode())) {
                            callback.onAuthority();
                        } else {
                            callback.onFailed(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A version check that cannot reach the server reports connect_timeout,
                        // the same as any other request.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            Log.e("result", ((HttpException) e).code() + "");
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        } else if (e instanceof ConnectException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onFailed(context.getResources().getString(R.string.connect_timeout));
                        } else {
                            callback.onFailed(context.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Upper-case MD5 of (upper-case MD5 of phone + timestamp) joined with a fixed salt.
    private String getSign(String phone, long stamp) {
        // For phone "13800000000" and stamp 123456, the inner input is the string
        // "13800000000123456". Its upper-case MD5 hex, 32 characters, is joined with the salt and
        // hashed again, giving another 32 upper-case hex characters. Any change to casing, order
        // or salt produces a different signature from the same inputs.
        return DigestUtils.md5Hex(DigestUtils.md5Hex(phone + stamp).toUpperCase() + "SIGN_SALT_PLACEHOLDER").toUpperCase();
    }
}
