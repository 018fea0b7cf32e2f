/*
 * Binds one movie row. setVariable stores the movie or presenter, marks the binding dirty and
 * requests a rebind. executeBindings then copies the movie's texts into the three TextViews and
 * sets the buy button's listener. The views are looked up once in the constructor, and
 * invalidateAll there forces the first bind.
 */
package org.ixvimex.mac.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.ixvimex.mac.shop.BR;
import org.ixvimex.mac.shop.R;
import org.ixvimex.mac.shop.entity.Movie;
import org.ixvimex.mac.shop.entity.MoviePresenter;

/**
 * Stands in for the binding the data-binding compiler generates for item_movie: name, price and
 * actors of movie, and the buy button calling presenter.buyTicket(view, movie).
 */
public class ItemMovieBinding extends ViewDataBinding {
    private final TextView movieName;
    private final TextView moviePrice;
    private final TextView movieActors;
    private final Button movieBuy;
    private Movie mMovie;
    private MoviePresenter mPresenter;
    /**
     * True while a rebind is pending: hasPendingBindings reports it, and executeBindings clears it
     * first.
     */
    private boolean mDirty;

    public ItemMovieBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        movieName = root.findViewById(R.id.movie_name);
        moviePrice = root.findViewById(R.id.movie_price);
        movieActors = root.findViewById(R.id.movie_actors);
        movieBuy = root.findViewById(R.id.movie_buy);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.movie) {
            mMovie = (Movie) variable;
        } else if (variableId == BR.presenter) {
            mPresenter = (MoviePresenter) variable;
        } else {
            // An unknown id returns false without invalidating, which tells the caller that this
            // layout has no such variable.
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // The final locals let the listener capture the movie and presenter as they were at this
        // bind; a later setVariable takes effect only on the next bind.
        final Movie movie = mMovie;
        final MoviePresenter presenter = mPresenter;
        movieName.setText(movie == null ? null : movie.getName());
        moviePrice.setText(movie == null ? null : movie.getPrice());
        movieActors.setText(movie == null ? null : movie.getActors());
        // A null presenter removes the listener, so the button does nothing when clicked; a null
        // movie clears all three texts.
        movieBuy.setOnClickListener(presenter == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.buyTicket(v, movie);
            }
        });
    }
}
