package org.ixvimex.mac.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.ixvimex.mac.shop.BR;
import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.entity.Movie;
import org.ixvimex.mac.shop.entity.MoviePresenter;

/**
 * The binding the data-binding compiler would generate for item_movie: name, price and actors of
 * movie, and the buy button calling presenter.buyTicket(view, movie).
 */
public class ItemMovieBinding extends ViewDataBinding {
    public final ImageView iv;
    public final TextView movieName;
    public final TextView moviePrice;
    public final TextView movieActors;
    public final Button movieBuy;
    private Movie mMovie;
    private MoviePresenter mPresenter;
    private long mDirtyFlags = -1;

    public ItemMovieBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        iv = (ImageView) root.findViewById(R.id.iv);
        movieName = (TextView) root.findViewById(R.id.movie_name);
        moviePrice = (TextView) root.findViewById(R.id.movie_price);
        movieActors = (TextView) root.findViewById(R.id.movie_actors);
        movieBuy = (Button) root.findViewById(R.id.movie_buy);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemMovieBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemMovieBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.movie:
                setMovie((Movie) variable);
                return true;
            case BR.presenter:
                setPresenter((MoviePresenter) variable);
                return true;
        }
        return false;
    }

    public void setMovie(Movie movie) {
        mMovie = movie;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.movie);
        requestRebind();
    }

    public void setPresenter(MoviePresenter presenter) {
        mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final Movie movie = mMovie;
        final MoviePresenter presenter = mPresenter;
        movieName.setText(movie == null ? null : movie.getName());
        moviePrice.setText(movie == null ? null : movie.getPrice());
        movieActors.setText(movie == null ? null : movie.getActors());
        movieBuy.setOnClickListener(presenter == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.buyTicket(v, movie);
            }
        });
    }
}
