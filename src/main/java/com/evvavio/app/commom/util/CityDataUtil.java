/*
 * Loads a region list from the city.txt asset, parses it as JSON into Cities, and sorts each entry
 * into province, city or district lists by the shape of its code. The lists are static and filled
 * once per process. getRegionNames triggers the load on first use. It then resolves a code to
 * three names: province and city by prefix, district by exact match. Each list entry is a
 * one-element SparseArray holding one code and its name.
 */
package com.evvavio.app.commom.util;

import android.content.Context;
import android.util.SparseArray;

import com.evvavio.app.ui.entities.json.Cities;
import com.evvavio.app.ui.entities.json.City;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 读取assert中Json文件中的中国地域信息
 */
public class CityDataUtil {

    /**
     * These lists are static, so every caller shares them; the instance setters below replace the
     * shared lists for all callers.
     */
    private static ArrayList<SparseArray<String>> provinceList = new ArrayList<SparseArray<String>>();//省级列表
    private static ArrayList<SparseArray<String>> cityList = new ArrayList<SparseArray<String>>();//市级
    private static ArrayList<SparseArray<String>> districtList = new ArrayList<SparseArray<String>>();//县级列表

    public static ArrayList<SparseArray<String>> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(ArrayList<SparseArray<String>> provinceList) {
        CityDataUtil.provinceList = provinceList;
    }

    public static ArrayList<SparseArray<String>> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<SparseArray<String>> cityList) {
        CityDataUtil.cityList = cityList;
    }

    public static ArrayList<SparseArray<String>> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<SparseArray<String>> districtList) {
        CityDataUtil.districtList = districtList;
    }


    /**
     * 取地域名称：source file is city.txt
     *
     * @return true:数据加载成功
     * false:数据加载失败
     */
    public static boolean ensureCityDataLoaded(Context context) {
        // 一次性读取,节约速度
        if(districtList.size()!=0&&cityList.size()!=0&&provinceList.size()!=0){
            // The cache counts as loaded only when all three lists are non-empty. Otherwise
            // parsing runs again and appends to whatever the lists already hold.
            return  true;
        }

        // An unreadable asset yields an empty string. A parse exception is printed and leaves
        // cities null, so the method returns false.
        String source = readAssetText(context, "city.txt");
        Cities cities = null;
        try {
            cities = JsonUtil.fromJsonString(source, Cities.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cities == null)
            return false;

        return CityDataUtil.parseCities(cities);
    }

    /**
     * 单独获取各级地域的数据
     *
     * @return 数组长度：3层
     * 0：省级 1:市级 2:区县级
     */
    public static synchronized String[] getRegionNames(Context context, String code) {
        String[] names = {"", "", ""};
        // A null or empty code returns three empty strings without loading any data.
        if (code == null || "".equals(code))
            return names;
        if (!ensureCityDataLoaded(context))
            return names;
        // The code must have at least 4 characters, or substring throws. It must also be numeric,
        // or parseInt below throws NumberFormatException.
        String code_sheng = code.substring(0, 2);
        for (SparseArray<String> prov : provinceList) {
            // Traced: code 110105 takes prefix 11, which matches a province keyed 110000. Its
            // prefix 1101 matches a city keyed 110100, and the district needs the exact key
            // 110105.
            String key = String.valueOf(prov.keyAt(0));
            if (key.startsWith(code_sheng)) {
                names[0] = prov.valueAt(0);
                break;
            }
        }
        String code_shi = code.substring(0, 4);
        for (SparseArray<String> city : cityList) {
            String key = String.valueOf(city.keyAt(0));
            if (key.startsWith(code_shi)) {
                names[1] = city.valueAt(0);
                break;
            }
        }
        // Districts need an exact code match, unlike the prefix matches used for province and
        // city.
        int cc = Integer.parseInt(code);
        for (SparseArray<String> cou : districtList) {
            if (cou.keyAt(0) == cc) {
                names[2] = cou.valueAt(0);
                break;
            }
        }

        return names;
    }

    /**
     * 按地域代码将城市分入省、市、县列表
     */
    private static boolean parseCities(Cities cities) {
        for (City city : cities.getCities()) {
            int code = city.getCity_code();
            String name = city.getCity_name();
            // Entries are sorted by trailing zeros. A code like 320000 is a province, 320100
            // (divisible by 100 only) is a city, and 320102 is a district.
            if (code % 10000 == 0){
                // These three names are skipped only as provinces; their own city and district
                // entries still reach the other lists.
                if("台湾省".equals(name.trim())||"香港特别行政区".equals(name.trim())||"澳门特别行政区".equals(name.trim())){//排除这三个地区
                    continue;
                }
                SparseArray<String> SAnameL1 = new SparseArray<String>();
                SAnameL1.put(code, name);
                provinceList.add(SAnameL1);
            }else if (code % 100 == 0){
                SparseArray<String> SAnameL2 = new SparseArray<String>();
                SAnameL2.put(code, name);
                cityList.add(SAnameL2);
            }else{
                SparseArray<String> SAnamelL3 = new SparseArray<String>();
                SAnamelL3.put(code, name);
                districtList.add(SAnamelL3);
            }
        }
        // Returns false if any level ended up empty, but the entries already added stay in the
        // shared lists.
        if(districtList.size()==0||cityList.size()==0||provinceList.size()==0)
            return false;
        return true;
    }

    /**
     * 工具方法，读取asset下的文本文件
     *
     * @param fileName 要读取的文件名，其需要放在assets目录下
     */
    public static String readAssetText(Context context, String fileName) {
        String text = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            text = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when reading or decoding
            // throws.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return text;
    }
}
