/*
 * Holds a single Retrofit client for the current server_address, using Gson conversion and RxJava2
 * call adapters whose calls subscribe on Schedulers.io(). getInstance reuses the cached client
 * while its base URL still equals server_address and rebuilds it otherwise. The static create
 * gives a new AppAPI proxy from that client on each call.
 */
package org.ixvimex.mac.shop.manager;

import io.reactivex.schedulers.Schedulers;

import org.ixvimex.mac.shop.api.AppAPI;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on server_address; calls run on Schedulers.io() unless the caller subscribes elsewhere.
 * The instance is rebuilt when server_address has changed.
 */
public class RetrofitManager {
    /**
     * Public and mutable; after it changes, the next getInstance call builds a client on the new
     * address.
     */
    public static String server_address = "http://shop.example/";
    private static RetrofitManager instance;
    /**
     * The address this client was built with, compared against server_address to detect a change.
     */
    private final String base;
    private final Retrofit retrofit;

    private RetrofitManager(String base) {
        this.base = base;
        retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    /**
     * synchronized so concurrent callers cannot build two clients for the same address.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null || !instance.base.equals(server_address)) {
            instance = new RetrofitManager(server_address);
        }
        return instance;
    }

    public static AppAPI create() {
        // Each call makes a new service proxy; callers do not cache it.
        return getInstance().create(AppAPI.class);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
