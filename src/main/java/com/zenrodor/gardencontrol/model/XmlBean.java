/*
 * Holds one city's data read from XML: a city name, its counties in insertion order and each
 * county's towns, plus separate name and age fields. toString flattens only the city data into one
 * line.
 */
package com.zenrodor.gardencontrol.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 装xml 转换Bean
 */
public class XmlBean {

	private String name;
    private String age;

	private String cityName;
	/**
	 * Keeps duplicates and insertion order, since addCountry appends without any check.
	 */
	private ArrayList<String> countryList = new ArrayList<String>();// 存储某市下所有县
	/**
	 * Keyed by county name; putTown replaces any earlier list stored for the same county.
	 */
	private HashMap<String, ArrayList<String>> townMap = new HashMap<String, ArrayList<String>>();// 存储某县下所有乡镇
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getCityName() {

		return cityName;
	}
	
	public void addCountry(String countryName) {
		countryList.add(countryName);
	}

	/**
	 * 得到所有的县
	 * 
	 * @return
	 */
	public ArrayList<String> getCountryList() {
		// Returns the field itself, so changes the caller makes to the list change this bean.
		return countryList;
	}

	/**
	 * 存储县下城镇
	 * 
	 * @param countryName
	 * @param townList
	 */
	public void putTown(String countryName, ArrayList<String> townList) {
		townMap.put(countryName, townList);
	}

	/**
	 * 获取县下城镇
	 * 
	 * @param countryName
	 * @return
	 */
	public ArrayList<String> getTownList(String countryName) {
		// Returns null for a county that was never passed to putTown.
		return townMap.get(countryName);
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Town entries follow HashMap iteration order, which is unspecified. Every stored list
		// must be non-null, because its size is read. Example: city "A", counties X and Y, and X
		// mapped to t1 and t2 give " [市=A； 县 :XY；镇：X:t1t2----]".
		Iterator<Map.Entry<String, ArrayList<String>>> iter = townMap.entrySet().iterator();
		int index = 0;
		while (iter.hasNext()) {
			Map.Entry<String, ArrayList<String>> entry = iter.next();
			String key = entry.getKey();
			ArrayList<String> val = entry.getValue();
			sb.append(key + ":");
			for (index = 0; index < val.size(); index++) {
				sb.append(val.get(index));
			}
			sb.append("----");
		}
		StringBuffer countrySb = new StringBuffer();
		for (index = 0; index < countryList.size(); index++) {
			countrySb.append(countryList.get(index));
		}

		return " [市=" + cityName + "； 县 :" + countrySb.toString() + "；镇：" + sb.toString() + "]";
	}
}
