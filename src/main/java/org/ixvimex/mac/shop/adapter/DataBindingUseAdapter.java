/*
 * Renders Movie rows through Android data binding. getItemView inflates each row with
 * DataBindingUtil and stores the binding as a tag on the row's root view. MovieViewHolder reads
 * that tag back, so convert can pass the movie and a shared presenter into the layout variables
 * and then set one of two images by position. Layouts without data binding fall back to normal
 * inflation.
 */
package org.ixvimex.mac.shop.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.ixvimex.mac.shop.BR;
import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.entity.Movie;
import org.ixvimex.mac.shop.entity.MoviePresenter;

/**
 * Description databinding的使用
 */

public class DataBindingUseAdapter extends BaseQuickAdapter<Movie,DataBindingUseAdapter.MovieViewHolder> {

    /**
     * One presenter instance is handed to the binding of every row.
     */
    private MoviePresenter mPresenter = new MoviePresenter();


    public DataBindingUseAdapter(int layoutResId, List<Movie> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MovieViewHolder helper, Movie item) {
        // BR.movie and BR.presenter must name variables declared in the row layout.
        helper.getBinding().setVariable(BR.movie, item);
        helper.getBinding().setVariable(BR.presenter, mPresenter);
        //必须执行这行代码，否则会报错
        helper.getBinding().executePendingBindings();

        //其他逻辑，加载图片等。按位置奇偶交替设置图片
        switch (helper.getLayoutPosition() %2){
            // Even positions get m_img1 and odd ones m_img2; position 4 gives 4 % 2 = 0, so it
            // shows the first image.
            case 0:
                helper.setImageResource(R.id.iv,R.mipmap.m_img1);
                break;
            case 1:
                helper.setImageResource(R.id.iv,R.mipmap.m_img2);
                break;
        }
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil returns null for a layout without data binding, so the row is inflated
        // the plain way and getBinding later returns null for it.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }

        View view = binding.getRoot();
        // MovieViewHolder.getBinding reads the binding back under this same key, so both sides
        // must use the same id.
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    public static class MovieViewHolder extends BaseViewHolder {

        public MovieViewHolder(View view) {
            super(view);
        }
        public ViewDataBinding getBinding() {
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}
