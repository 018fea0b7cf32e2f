package android.databinding;

import android.view.View;

import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.databinding.ItemMovieBinding;

/**
 * What the data-binding compiler generates beside the app's binding classes and the library's
 * DataBindingUtil looks up: the binding of each data-binding layout (here only item_movie).
 */
class DataBinderMapper {
    /** The manifest's minSdkVersion; ViewDataBinding keeps its binding in a view tag id from 14 on. */
    static final int TARGET_MIN_SDK = 19;

    /**
     * Only item_movie has a binding here; any other layout id returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.item_movie:
                return new ItemMovieBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Always null: no layout here gets a binding for several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Only the tag "layout/item_movie_0" maps to item_movie; any other tag, null included, gives
     * 0.
     */
    int getLayoutId(String tag) {
        return "layout/item_movie_0".equals(tag) ? R.layout.item_movie : 0;
    }

    String convertBrIdToString(int id) {
        String[] names = {"_all", "movie", "presenter"};
        // Ids follow BR: 0 _all, 1 movie, 2 presenter; an id below 0 or above 2 gives null.
        return id >= 0 && id < names.length ? names[id] : null;
    }
}
