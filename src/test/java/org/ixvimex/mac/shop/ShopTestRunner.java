package org.ixvimex.mac.shop;

import backend.ShopServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend stand-in: one server on a free localhost port for the whole run,
 * and the app's "shop.server" setting pointed at it before any application starts. The server
 * and this class stay outside Robolectric's sandbox, so tests see the state the app changed
 * (helpers that touch Android live in TestSupport, inside it).
 */
public class ShopTestRunner extends RobolectricTestRunner {
    /**
     * Port 0 picks a free port.
     */
    public static final ShopServer SERVER = ShopServer.start(0);

    static {
        // Static initializers run in textual order, so SERVER exists before its URL is published
        // here.
        System.setProperty("shop.server", SERVER.url());
    }

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Keeps the server and this class out of the sandbox loader. Otherwise each sandbox would
        // load its own copy, rerun the static block and start another server.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquireClass(ShopTestRunner.class.getName())
                .build();
    }
}
