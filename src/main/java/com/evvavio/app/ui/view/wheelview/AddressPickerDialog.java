/*
 * A three-wheel province, city and district picker built on BaseWheelDialog. The constructor loads
 * the provinces, applies the preset codes, and then fills the cities and districts. Each wheel
 * change refills the wheels below it through showCities and showDistricts, which replace the lists
 * that the getSelected methods index by wheel position. Confirm reports a selection only when a
 * province exists, and cancelling calls onCancel.
 */
package com.evvavio.app.ui.view.wheelview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.SparseArray;

import com.evvavio.app.commom.util.CityDataUtil;
import com.evvavio.app.ui.entities.addressbean.CityBean;
import com.evvavio.app.ui.entities.addressbean.DistrictBean;
import com.evvavio.app.ui.entities.addressbean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区县三级地址选择弹窗，地域数据来自 assets 中由 CityDataUtil 读取的 city.txt。
 * 市按代码前4位归属于省（前2位相同），区县按代码前4位归属于市。
 */
public class AddressPickerDialog extends BaseWheelDialog {

    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;

    private final List<ProvinceBean> provinces = new ArrayList<>();
    private List<CityBean> cities = new ArrayList<>();
    private List<DistrictBean> districts = new ArrayList<>();

    private OnAddressSelectedListener onAddressSelectedListener;

    /**
     * The constructor is private, so instances come only from Builder.build, which carries every
     * setting with a default.
     */
    private AddressPickerDialog(Builder builder) {
        super(builder.context, builder.maskColor, builder.textColor, builder.textSize);
        // The three wheels share one style and differ only in cyclic mode; they are added left to
        // right in province, city, district order.
        provinceWheel = createWheel(builder, builder.cyclicProvince);
        cityWheel = createWheel(builder, builder.cyclicCity);
        districtWheel = createWheel(builder, builder.cyclicDistrict);
        addWheel(provinceWheel);
        addWheel(cityWheel);
        addWheel(districtWheel);

        // If the data fails to load, provinces stays empty, every wheel receives an empty list,
        // and confirming reports nothing.
        if (CityDataUtil.ensureCityDataLoaded(builder.context)) {
            for (SparseArray<String> province : CityDataUtil.getProvinceList()) {
                // Only the first pair of each entry is read: its integer key becomes the province
                // code string and its value becomes the display name.
                provinces.add(new ProvinceBean(String.valueOf(province.keyAt(0)), province.valueAt(0)));
            }
        }
        List<String> names = new ArrayList<>();
        int provinceIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            names.add(provinces.get(i).getProvince_nm());
            // A missing or unmatched provinceCode leaves the index at 0; if codes repeat, the last
            // match wins.
            if (provinces.get(i).getProvince_code().equals(builder.provinceCode)) {
                provinceIndex = i;
            }
        }
        provinceWheel.setItems(names);
        provinceWheel.setSelectedIndex(provinceIndex);
        // The preset city and district codes are used only here. The listeners are attached
        // afterwards, and later refills pass null, which falls back to the first entry.
        showCities(builder.cityCode, builder.districtCode);

        provinceWheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int index) {
                // Passing null discards the old city and district choice, so a new province starts
                // at its first city and that city's first district.
                showCities(null, null);
            }
        });
        cityWheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int index) {
                showDistricts(null);
            }
        });

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onAddressSelectedListener != null) {
                    onAddressSelectedListener.onCancel();
                }
            }
        });
    }

    private WheelView createWheel(Builder builder, boolean cyclic) {
        WheelView wheel = new WheelView(builder.context);
        wheel.setTextSize(builder.textSize);
        wheel.setSelectedTextSize(builder.selectedTextSize);
        wheel.setTextColor(parseColor(builder.textColor));
        wheel.setSelectedTextColor(builder.selectedTextColor);
        wheel.setCyclic(cyclic);
        wheel.setVisibleItems(builder.visibleItemCount);
        return wheel;
    }

    /**
     * 按当前选中的省填充市，选中代码为 cityCode 的市（没有时选第一个）
     */
    private void showCities(String cityCode, String districtCode) {
        // The list is rebuilt in the same order as names, so a city wheel index maps straight to
        // its CityBean.
        cities = new ArrayList<>();
        ProvinceBean province = getSelectedProvince();
        List<String> names = new ArrayList<>();
        int selected = 0;
        if (province != null) {
            // Matching uses the first two digits: province "110000" gives prefix "11", so a city
            // code such as "110100" is kept and "120100" is skipped.
            String prefix = province.getProvince_code().substring(0, 2);
            for (SparseArray<String> city : CityDataUtil.getCityList()) {
                String code = String.valueOf(city.keyAt(0));
                if (code.startsWith(prefix)) {
                    if (code.equals(cityCode)) {
                        // The index is taken before the city is added, so it equals the matched
                        // city's position in both lists.
                        selected = cities.size();
                    }
                    cities.add(new CityBean(code, city.valueAt(0)));
                    names.add(city.valueAt(0));
                }
            }
        }
        cityWheel.setItems(names);
        cityWheel.setSelectedIndex(selected);
        // This call must follow setSelectedIndex on the city wheel, because showDistricts reads
        // that wheel's position to pick the city.
        showDistricts(districtCode);
    }

    /**
     * 按当前选中的市填充区县，选中代码为 districtCode 的区县（没有时选第一个）
     */
    private void showDistricts(String districtCode) {
        districts = new ArrayList<>();
        CityBean city = getSelectedCity();
        List<String> names = new ArrayList<>();
        int selected = 0;
        if (city != null) {
            // The same scheme uses four digits here: city "110100" gives prefix "1101", which
            // keeps districts such as "110101".
            String prefix = city.getCity_code().substring(0, 4);
            for (SparseArray<String> district : CityDataUtil.getDistrictList()) {
                String code = String.valueOf(district.keyAt(0));
                if (code.startsWith(prefix)) {
                    if (code.equals(districtCode)) {
                        selected = districts.size();
                    }
                    districts.add(new DistrictBean(code, district.valueAt(0)));
                    names.add(district.valueAt(0));
                }
            }
        }
        districtWheel.setItems(names);
        districtWheel.setSelectedIndex(selected);
    }

    private ProvinceBean getSelectedProvince() {
        // Returns null only for an empty list; otherwise the wheel position indexes the list
        // directly, relying on the wheel and the list having been filled together.
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getSelectedIndex());
    }

    private CityBean getSelectedCity() {
        return cities.isEmpty() ? null : cities.get(cityWheel.getSelectedIndex());
    }

    private DistrictBean getSelectedDistrict() {
        return districts.isEmpty() ? null : districts.get(districtWheel.getSelectedIndex());
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    @Override
    protected void onConfirm() {
        ProvinceBean province = getSelectedProvince();
        // Without a province nothing is reported; the city and district may still be null when a
        // level has no entries.
        if (onAddressSelectedListener != null && province != null) {
            onAddressSelectedListener.onAddressSelected(province, getSelectedCity(), getSelectedDistrict());
        }
    }

    public interface OnAddressSelectedListener {
        /**
         * 选中的省；没有下级时市或区县为 null
         */
        void onAddressSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        /**
         * textSize sets the size of both the cancel and confirm buttons and the unselected wheel
         * text.
         */
        private int textSize = 15;
        /**
         * textColor is used for the dialog buttons and for the unselected wheel text; a string
         * that cannot be parsed becomes black.
         */
        private String textColor = "#000000";
        /**
         * 0x80000000 is black at half alpha, and it fills the full-screen mask behind the bottom
         * panel.
         */
        private int maskColor = 0x80000000;
        private String provinceCode;
        private String cityCode;
        private String districtCode;
        private int selectedTextColor = Color.BLACK;
        private boolean cyclicProvince;
        private boolean cyclicCity;
        private boolean cyclicDistrict;
        private int visibleItemCount = 5;
        private int selectedTextSize = 15;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 文字大小，单位 sp
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * 文字颜色，如 "#000000"
         */
        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setMaskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        /**
         * 默认选中的省的代码，如 "110000"
         */
        public Builder setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
            return this;
        }

        public Builder setCityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Builder setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
            return this;
        }

        public Builder setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public Builder setCyclicProvince(boolean cyclicProvince) {
            this.cyclicProvince = cyclicProvince;
            return this;
        }

        public Builder setCyclicCity(boolean cyclicCity) {
            this.cyclicCity = cyclicCity;
            return this;
        }

        public Builder setCyclicDistrict(boolean cyclicDistrict) {
            this.cyclicDistrict = cyclicDistrict;
            return this;
        }

        public Builder setVisibleItemCount(int visibleItemCount) {
            this.visibleItemCount = visibleItemCount;
            return this;
        }

        /**
         * 选中项文字大小，单位 sp
         */
        public Builder setSelectedTextSize(int selectedTextSize) {
            this.selectedTextSize = selectedTextSize;
            return this;
        }

        public AddressPickerDialog build() {
            return new AddressPickerDialog(this);
        }
    }
}
