package org.ixvimex.mac.shop;

import android.os.Looper;

import backend.ShopServer;

import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric with the backend stand-in: one server on a free localhost port for the whole run,
 * and the app's "shop.server" setting pointed at it before any application starts. The server
 * and this class stay outside Robolectric's sandbox, so tests see the state the app changed.
 */
public class ShopTestRunner extends RobolectricTestRunner {
    public static final ShopServer SERVER = ShopServer.start(0);

    static {
        System.setProperty("shop.server", SERVER.url());
    }

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquireClass(ShopTestRunner.class.getName())
                .build();
    }

    /**
     * Runs the main looper until the condition holds (the app's calls answer on other threads
     * and deliver on the main thread); fails after five seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
