/*
 * Keeps fund data dictionaries in memory as a list of types, each with a dictionary number and
 * key/value items. Data comes either from setData, which also stamps a day version and writes the
 * list to shared preferences, or from loadDicInfo, which builds defaults from resource arrays when
 * nothing is loaded. Lookups go through getDicInfo by number. getDicValue and the name helpers
 * fall back to the raw key, and the three two-row getters fall back to resource arrays. The
 * certificate-type list and fund-state map are cached separately on first fill, so they keep their
 * content when mData changes later.
 */
package com.fennovik.mobilephone.model;

import com.fennovik.common.android.base.Res;
import com.fennovik.common.android.base.data.SharedPreferenceUtils;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.comon.model.trade.DataDictionaryItemEntity;
import com.fennovik.comon.model.trade.DataDictionaryTypeEntity;
import com.fennovik.mobilephone.gphone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 基金字典缓存类, 只负责缓存
 */
public class FundDicCacheManager {

	private static FundDicCacheManager instance = null;
	ArrayList<DataDictionaryTypeEntity> mData;
	ArrayList<DataDictionaryItemEntity> mZhengjianTypeDic;
	private String mDicDateVer;
	private Map<String, String> mFundStateDic;

	public static FundDicCacheManager getInstance() {
		if (instance == null) {
			instance = new FundDicCacheManager();
		}
		return instance;
	}

	/**
	 * Builds five dictionaries, numbered 1, 27, 14, 15 and 16, each pairing a code array with a
	 * name array by index. Each loop runs to the code array's length, so every name array must be
	 * at least that long.
	 */
	private ArrayList<DataDictionaryTypeEntity> createDicInfo() {
		ArrayList<DataDictionaryTypeEntity> dicData = new ArrayList<DataDictionaryTypeEntity>();
		DataDictionaryTypeEntity dictionary;
		String[] codeArr;
		String[] nameArr;
		int i;
		
		//证件类型
		dictionary = new DataDictionaryTypeEntity(R.integer.kds_ptl_710);
		dictionary.setDictno("1");
		dictionary.setDictname("证件类型");
		codeArr = Res.getStringArray(R.array.kds_certificate_type_code);
		nameArr = Res.getStringArray(R.array.kds_certificate_type_name);
		ArrayList<DataDictionaryItemEntity> itemList = new ArrayList<DataDictionaryItemEntity>();
		for (i = 0; i < codeArr.length; i++) {
			DataDictionaryItemEntity itemInfo = new DataDictionaryItemEntity();
			itemInfo.setKey(codeArr[i]);
			itemInfo.setValue(nameArr[i]);
			itemList.add(itemInfo);
		}
		dictionary.setItem(itemList);
		dicData.add(dictionary);
		
		//基金状态
		dictionary = new DataDictionaryTypeEntity(R.integer.kds_ptl_710);
		dictionary.setDictno("27");
		dictionary.setDictname("基金状态");
		codeArr = Res.getStringArray(R.array.kds_fund_status_code);
		nameArr = Res.getStringArray(R.array.kds_fund_status_name);
		itemList = new ArrayList<DataDictionaryItemEntity>();
		for (i = 0; i < codeArr.length; i++) {
			DataDictionaryItemEntity itemInfo = new DataDictionaryItemEntity();
			itemInfo.setKey(codeArr[i]);
			itemInfo.setValue(nameArr[i]);
			itemList.add(itemInfo);
		}
		dictionary.setItem(itemList);
		dicData.add(dictionary);
		
		
		//指数类型
		dictionary = new DataDictionaryTypeEntity(R.integer.kds_ptl_710);
		dictionary.setDictno("14");
		dictionary.setDictname("指数类型");
		codeArr = Res.getStringArray(R.array.kds_zndt_zslx_code);
		nameArr = Res.getStringArray(R.array.kds_zndt_zslx_name);
		itemList = new ArrayList<DataDictionaryItemEntity>();
		for (i = 0; i < codeArr.length; i++) {
			DataDictionaryItemEntity itemInfo = new DataDictionaryItemEntity();
			itemInfo.setKey(codeArr[i]);
			itemInfo.setValue(nameArr[i]);
			itemList.add(itemInfo);
		}
		dictionary.setItem(itemList);
		dicData.add(dictionary);
		
		// 均线类型
		dictionary = new DataDictionaryTypeEntity(R.integer.kds_ptl_710);
		dictionary.setDictno("15");
		dictionary.setDictname("均线类型");
		codeArr = Res.getStringArray(R.array.kds_zndt_jxlx_code);
		nameArr = Res.getStringArray(R.array.kds_zndt_jxlx_name);
		itemList = new ArrayList<DataDictionaryItemEntity>();
		for (i = 0; i < codeArr.length; i++) {
			DataDictionaryItemEntity itemInfo = new DataDictionaryItemEntity();
			itemInfo.setKey(codeArr[i]);
			itemInfo.setValue(nameArr[i]);
			itemList.add(itemInfo);
		}
		dictionary.setItem(itemList);
		dicData.add(dictionary);
		
		
		// 级差
		dictionary = new DataDictionaryTypeEntity(R.integer.kds_ptl_710);
		dictionary.setDictno("16");
		dictionary.setDictname("级差");
		codeArr = Res.getStringArray(R.array.kds_zndt_jejc_code);
		nameArr = Res.getStringArray(R.array.kds_zndt_jejc_name);
		itemList = new ArrayList<DataDictionaryItemEntity>();
		for (i = 0; i < codeArr.length; i++) {
			DataDictionaryItemEntity itemInfo = new DataDictionaryItemEntity();
			itemInfo.setKey(codeArr[i]);
			itemInfo.setValue(nameArr[i]);
			itemList.add(itemInfo);
		}
		dictionary.setItem(itemList);
		dicData.add(dictionary);
		
		return dicData;
	}
	
	/*
	 * 加载字典信息, 如没有则生成默认的
	 */
	public void loadDicInfo(){
		// Defaults are built only when nothing is loaded, so a list given to setData is kept.
		if (mData == null || mData.size() == 0){
			mData = createDicInfo();
		}
	}

	/*
	 * 获取字典版本信息
	 */
	public String getDateVersion() {
		return mDicDateVer;
	}
	
	/**
	 * 判断是否存在字典信息
	 */
	public boolean checkExistDicInfo() {
		return !(mData == null || mData.size() == 0);
	}
	
	public void setData(ArrayList<DataDictionaryTypeEntity> types) {
		mData = types;
		// Only a non-empty list gets a version: the current day as an eight-digit yyyyMMdd string.
		// The version and the list are saved under the same preference file. An empty list still
		// replaces mData but leaves the version and preferences unchanged.
		if(!types.isEmpty()) {
			mDicDateVer = DateUtils.getCurrentDateString("yyyyMMdd");
			SharedPreferenceUtils.setPreference("key_xmdb_dicinfo", "key_dicinfo_datevr", mDicDateVer);
			SharedPreferenceUtils.setPreference("key_xmdb_dicinfo", "key_dicinfo_jsonstr", types);
		}
	}

	public ArrayList<DataDictionaryTypeEntity> getData() {
		return mData;
	}

	/**
	 * 获取字典单个值的描述
	 * @param dicNo
	 * @param key
	 * @return
	 */
	public String getDicValue(String dicNo, String key){
		// Returns the key itself when the dictionary is missing or has no matching item. For
		// example, dictionary 27 without key "X" gives back "X". The first match wins.
		ArrayList<DataDictionaryItemEntity> items = getDicInfo(dicNo);
		String result = key;
		if (items == null || items.isEmpty()){
			return result;
		}
		for (DataDictionaryItemEntity item : items){
			if (item.getKey().equals(key)){
				result = item.getValue();
				break;
			}
		}
		return result;
	}
	
	public ArrayList<DataDictionaryItemEntity> getDicInfo(String dicNo) {
		if (mData == null || mData.isEmpty()){
			mData = getData();
		}
		if (mData == null || mData.isEmpty()){
			return null;
		}
		// Linear scan by dictionary number; the first type with that number wins, and an unknown
		// number gives null.
		int count = mData.size();
		for (int i = 0; i < count; i++){
			if (mData.get(i).getDictno().equals(dicNo)){
				return mData.get(i).getItem();
			}
		}
		return null;
	}
	
	/*
	 * 获取证件类型
	 */
	public ArrayList<DataDictionaryItemEntity> getZhengjianTypeDic() {
		// Filled from dictionary 1 only while empty, so a list set through setZhengjianTypDic
		// stays in place.
		if (mZhengjianTypeDic == null || mZhengjianTypeDic.isEmpty()) {
			mZhengjianTypeDic = getDicInfo("1");
		}
		return mZhengjianTypeDic;
	}
	
	public void setZhengjianTypDic( ArrayList<DataDictionaryItemEntity> datas) {
		mZhengjianTypeDic = datas;
	}

	public String[][] getIndexTypeDics() {
		ArrayList<DataDictionaryItemEntity> mIndexTypeDics = getDicInfo("14");
		String result[][];//codes, names;
		// Row 0 holds codes and row 1 names at the same index; 3 items give two arrays of length
		// 3.
		result = new String[2][];
		if (mIndexTypeDics != null && mIndexTypeDics.size() != 0) {
			int count = mIndexTypeDics.size();
			result[0] = new String[count];
			result[1] = new String[count];
			for (int i = 0; i < count; i++) {
				DataDictionaryItemEntity items = mIndexTypeDics.get(i);
				result[0][i] = items.getKey();
				result[1][i] = items.getValue();
			}
		} else {
			// Falls back to the built-in resource arrays when dictionary 14 is missing or empty.
			result[0] = Res.getStringArray(R.array.kds_zndt_zslx_code);
			result[1] = Res.getStringArray(R.array.kds_zndt_zslx_name);
		}
		return result;
	}
	
	public String[][] getJunxianTypeDics() {
		ArrayList<DataDictionaryItemEntity> mIndexTypeDics = getDicInfo("15");
		String result[][];
		result = new String[2][];
		if (mIndexTypeDics != null && mIndexTypeDics.size() != 0) {
			int count = mIndexTypeDics.size();
			result[0] = new String[count];
			result[1] = new String[count];
			for (int i = 0; i < count; i++) {
				result[0][i] = mIndexTypeDics.get(i).getKey();
				result[1][i] = mIndexTypeDics.get(i).getValue();
			}
		} else {
			// Same layout and fallback as getIndexTypeDics, using dictionary 15.
			result[0] = Res.getStringArray(R.array.kds_zndt_jxlx_code);
			result[1] = Res.getStringArray(R.array.kds_zndt_jxlx_name);
		}
		return result;
	}
	
	public String[][] getJichaDics() {
		ArrayList<DataDictionaryItemEntity> mIndexTypeDics = getDicInfo("16");
		String result[][];
		result = new String[2][];
		if (mIndexTypeDics != null && mIndexTypeDics.size() != 0) {
			int count = mIndexTypeDics.size();
			result[0] = new String[count];
			result[1] = new String[count];
			for (int i = 0; i < count; i++) {
				result[0][i] = mIndexTypeDics.get(i).getKey();
				result[1][i] = mIndexTypeDics.get(i).getValue();
			}
		} else {
			// Same layout and fallback as getIndexTypeDics, using dictionary 16.
			result[0] = Res.getStringArray(R.array.kds_zndt_jejc_code);
			result[1] = Res.getStringArray(R.array.kds_zndt_jejc_name);
		}
		return result;
	}
	
	/*
	 * 获取基金状态
	 */
	public Map<String, String> getFundStateDic(){
		if (mFundStateDic == null){
			mFundStateDic = new HashMap<String, String>();
		}
		// Filled only while empty; with duplicate keys, the later item's value wins.
		if (mFundStateDic.size() == 0){
			ArrayList<DataDictionaryItemEntity> tmp = getDicInfo("27");
			if (tmp == null){
				// Dictionary 27 is missing, so the map stays empty and a later call tries again.
				return null;
			}
			for (int i = 0; i < tmp.size(); i++){
				mFundStateDic.put(tmp.get(i).getKey(), tmp.get(i).getValue());
			}
		}
		return mFundStateDic;
	}
	
	public String getFundStateName(String stateNo){
		if (mFundStateDic == null){
			getFundStateDic();
		}
		// An empty map means no state dictionary, so the raw number is shown. Otherwise an unknown
		// number yields null, not the number.
		if (mFundStateDic.size() == 0){
			return stateNo;
		}else{
			return mFundStateDic.get(stateNo);
		}
	}
	
	public String getZhengjianName(String stateNo){
		if (mZhengjianTypeDic == null || mZhengjianTypeDic.isEmpty()){
			getZhengjianTypeDic();
		}
		String zhengjianName = stateNo;
		if (mZhengjianTypeDic == null || mZhengjianTypeDic.isEmpty()){
			return zhengjianName;
		}else{
			// No break, so if keys repeat, the last matching item's name is returned.
			for (DataDictionaryItemEntity item : mZhengjianTypeDic){
				if (stateNo.equals(item.getKey())){
					zhengjianName = item.getValue();
				}
			}
		}
		return zhengjianName;
	}
	
}
