// Stand-in for the CityPicker library's CityPicker (not served here): a full-screen dialog listing the located city (or a
// locating row that asks the listener to locate), the hot cities if given, and every city from DBManager; a tap calls
// OnPickListener.onPick(position, city), cancelling calls onCancel().
package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.model.ProCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's picker, which has a search box, an index bar and a grid of hot cities, this
 * stub shows one plain list. The list holds the located row, then any hot cities, then every city
 * from DBManager, prefixed with its province where the two names differ.
 */
public class CityPicker {
    private static final String TAG = "CityPicker";
    private final FragmentActivity activity;
    private boolean enableAnim;
    private int animStyle;
    private LocatedCity locatedCity;
    private List<City> hotCities;
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<City> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PickerFragment fragment = new PickerFragment();
        fragment.picker = this;
        fragment.located = locatedCity;
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    /** Tells the shown picker where the user is; state is the caller's locating state code. */
    public void locateComplete(LocatedCity city, int state) {
        // The state argument is ignored in this stub: the first row just shows the given city. The
        // library uses the state to show a located, failed or still-locating row.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof PickerFragment) {
            ((PickerFragment) fragment).setLocated(city);
        }
    }

    public static class PickerFragment extends DialogFragment {
        CityPicker picker;
        LocatedCity located;
        private final List<City> rows = new ArrayList<>();
        private ArrayAdapter<String> adapter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            float dp = getResources().getDisplayMetrics().density;
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
            TextView title = new TextView(getContext());
            title.setText("选择城市");
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            TextView cancel = new TextView(getContext());
            cancel.setText("取消");
            cancel.setTextSize(16);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (picker.listener != null) {
                    picker.listener.onCancel();
                }
            });
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(cancel);
            root.addView(bar);
            rows.add(located);
            // Without setHotCities this stub lists no hot cities, while the library fills in its
            // own default list of hot cities.
            if (picker.hotCities != null) {
                rows.addAll(picker.hotCities);
            }
            for (ProCityBean province : new DBManager(getContext()).getAllProCities()) {
                rows.addAll(province.getCities());
            }
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            fillLabels();
            ListView list = new ListView(getContext());
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                City city = rows.get(position);
                if (city == null) {
                    if (picker.listener != null) {
                        picker.listener.onLocate();
                    }
                    return;
                }
                dismiss();
                if (picker.listener != null) {
                    picker.listener.onPick(position, city);
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            if (located == null && picker.listener != null) {
                picker.listener.onLocate();
            }
            return root;
        }

        private void fillLabels() {
            adapter.clear();
            adapter.add(located == null ? "当前定位：正在定位..." : "当前定位：" + located.getName());
            for (int i = 1; i < rows.size(); i++) {
                City city = rows.get(i);
                adapter.add(city.getName().equals(city.getProvince()) ? city.getName() : city.getProvince() + " " + city.getName());
            }
        }

        void setLocated(LocatedCity city) {
            located = city;
            if (adapter != null) {
                rows.set(0, city);
                fillLabels();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            Window window = getDialog() == null ? null : getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (picker.enableAnim && picker.animStyle != 0) {
                    window.setWindowAnimations(picker.animStyle);
                }
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (picker.listener != null) {
                picker.listener.onCancel();
            }
        }
    }
}
