// Stand-in for the CityPicker library's OnPickListener (not served here): the picked city, a cancel, a request to locate.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City city);

    void onCancel();

    void onLocate();
}
