package com.dormetix.servicer.model;

import android.content.Context;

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

public interface DealerModel {
	/************ 首页 经销商 ********************/

	/**
	 * 获取门店详情
	 * @param context
	 * @param back
	 */
	void getStoreDetails(Context context, OnArrayHttpCallback<StoreDetail> back);

	/************ 门店详情 ********************/

	/**
	 * 门店详情-详情信息
	 * @param context
	 * @param back
	 */
	void getStoreInfo(Context context, OnObjectHttpCallBack<Store> back);

	/**
	 * 门店详情-故障列表
	 * @param context
	 * @param params
	 * @param back
	 */
	void getRepairRecords(Context context, String params, OnObjectHttpCallBack<RepairRecord> back);

	/**
	 * 门店详情-获取故障详情
	 * @param context
	 * @param repairId
	 * @param back
	 */
	void getRepairDetail(Context context, int repairId, OnObjectHttpCallBack<RepairDetail> back);

	/************ 我 ********************/

	/**
	 * 商户登录
	 * @param context
	 * @param phone
	 * @param pwd
	 * @param back
	 */
	void toLogin(Context context, String phone, String pwd, OnObjectHttpCallBack<User> back);

	/**
	 * 商户信息编辑
	 * @param context
	 * @param json
	 * @param back
	 */
	void editDealer(Context context, String json, OnObjectHttpCallBack<BaseObjectBean> back);

	/**
	 * 修改门店信息
	 * @param context
	 * @param json
	 * @param back
	 */
	void editStore(Context context, String json, OnObjectHttpCallBack<BaseObjectBean> back);

	/**
	 * 获取服务类别
	 * @param context
	 * @param back
	 */
	void getServerItems(Context context, OnArrayHttpCallback<ServerItem> back);

	/************ 门店详情 ********************/

	/**
	 * 处理故障 -- 接单
	 * @param context
	 * @param repairId
	 * @param status
	 * @param serviceContent
	 * @param back
	 */
	void handleRepair(Context context, int repairId, int status , String serviceContent, OnObjectHttpCallBack<BaseObjectBean> back);

	/************ Common ********************/

	/**
	 * 获取验证码
	 * @param context
	 * @param phone
	 * @param back
	 */
	void getVerifyCode(Context context, String phone, OnObjectHttpCallBack<BaseObjectBean> back);

	/**
	 * 刷新token
	 * @param context
	 * @param back
	 */
	void toRefreshToken(Context context, OnObjectHttpCallBack<User> back);


	/**
	 * 修改密码
	 * @param context
	 * @param oldPwd
	 * @param newPwd
	 * @param back
	 */
	void toChangePassword(Context context, String oldPwd, String newPwd, OnObjectHttpCallBack<BaseObjectBean> back);

	void toResetPassword(Context context, String loginName, String code, String password, OnObjectHttpCallBack<BaseObjectBean> back);

	/**
	 * 修改手机号
	 * @param context
	 * @param newPhone
	 * @param oldCode
	 * @param newCode
	 * @param back
	 */
	void toChangePhone(Context context, String newPhone, String oldCode, String newCode, OnObjectHttpCallBack<BaseObjectBean> back);


	/************  门店统计 ********************/

	void getStoreStatistics(Context context, String storeId, OnObjectHttpCallBack<StoreStatistic> back);

	void getGoodEvaluateRate(Context context, String storeId, OnObjectHttpCallBack<String> back);

	void getMonthStatistics(Context context, String storeId, int year, int month, OnObjectHttpCallBack<MonthStatistics> back);
}
