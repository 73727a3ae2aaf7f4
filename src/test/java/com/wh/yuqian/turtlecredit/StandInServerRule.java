package com.wh.yuqian.turtlecredit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.httplibrary.callback.ResultCallback;
import com.common.httplibrary.model.HttpHead;
import com.wh.yuqian.turtlecredit.model.LoginModel;
import com.wh.yuqian.turtlecredit.network.AuthApi;
import com.wh.yuqian.turtlecredit.network.RequestManager;
import com.wh.yuqian.turtlecredit.server.StandInServer;
import com.wh.yuqian.turtlecredit.util.UserUtils;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Starts the stand-in backend (stubs/server) on a free port before each test, makes it the JVM's
 * HTTP proxy (http.proxyHost/http.proxyPort; the app's OkHttpClient keeps the default proxy
 * selection, so every call of the app reaches it), and stops it after. Reports and call details
 * are generated at once. Use in a Robolectric test:
 * {@code @Rule public final StandInServerRule server = new StandInServerRule();}
 */
public class StandInServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        server.setGenerateMillis(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        RequestManager.cancleAll();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public StandInServer server() {
        return server;
    }

    /** Points the app at a closed port, as when the network is gone, until {@link #online()}. */
    public void offline() throws java.io.IOException {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        RequestManager.getHttpClient().connectionPool().evictAll();
    }

    public void online() {
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** The last SMS/voice code the server issued to this mobile. */
    public String lastSmsCode(String mobile) {
        return server.lastSmsCode(mobile);
    }

    /** Makes one call through the app and waits for its result, e.g. {@code call(r -> AuthApi.login(m, c, r))}. */
    public static <T> Result<T> call(Consumer<Result<T>> request) {
        Result<T> result = new Result<>();
        request.accept(result);
        return result.await();
    }

    /** Logs in through AuthApi with an SMS code and keeps the user as LoginActivity does. */
    public void login(String mobile) {
        call(r -> AuthApi.getSmsCode(mobile, "0", r));
        Result<LoginModel> login = call(r -> AuthApi.login(mobile, lastSmsCode(mobile), r));
        UserUtils.saveUserInfo(login.body.getCustomerInfo());
    }

    /** Runs the main looper (where the app's callbacks arrive) until the condition holds; 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A ResultCallback that records what it was told; await() waits until the call has finished. */
    public static class Result<T> extends ResultCallback<T> {
        public T body;
        public String failCode, failMsg, errorCode;
        public T failData;
        public boolean success, finished;

        public Result<T> await() {
            waitFor(() -> finished); // onFinish and the result arrive in one main-looper task
            return this;
        }

        @Override
        public void onSuccess(T result, HttpHead head) {
            success = true;
            body = result;
        }

        @Override
        public void onFailure(String code, String message) {
            failCode = code;
            failMsg = message;
        }

        @Override
        public void onFailure(String code, String message, T data) {
            failData = data;
        }

        @Override
        public void onError(String code, String message) {
            errorCode = code;
            super.onError(code, message);
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }
}
