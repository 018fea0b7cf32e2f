/*
 * Enum singleton that builds one SmartAsyncPolicy on first use and returns that same instance on
 * every later call.
 */
package org.ixvimex.mac.shop.common;

import com.ms_square.etsyblur.SmartAsyncPolicy;

import org.ixvimex.mac.shop.util.Utils;

/**
 * One SmartAsyncPolicy for every blurred dialog of the app.
 */
public enum SmartAsyncPolicyHolder {
    INSTANCE;

    private SmartAsyncPolicy smartAsyncPolicy;

    /**
     * Synchronized, so two concurrent first calls cannot both create a policy.
     */
    public synchronized SmartAsyncPolicy smartAsyncPolicy() {
        if (smartAsyncPolicy == null) {
            smartAsyncPolicy = new SmartAsyncPolicy(Utils.getContext());
        }
        return smartAsyncPolicy;
    }
}
