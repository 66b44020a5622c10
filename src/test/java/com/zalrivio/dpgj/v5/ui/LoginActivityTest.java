package com.zalrivio.dpgj.v5.ui;

import android.widget.EditText;

import com.zalrivio.dpgj.v5.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private HttpServer mServer;
    private final AtomicInteger mRequests = new AtomicInteger();

    @Before
    public void setUp() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                mRequests.incrementAndGet();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        mServer.start();
        System.setProperty("farm.server.url", "http://127.0.0.1:" + mServer.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("farm.server.url");
        mServer.stop(0);
    }

    @Test
    public void emptyAccountIsRefusedWithoutARequest() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edittext_password)).setText("123456");
        activity.findViewById(R.id.edittext_ok).performClick();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals("请输入用户账户", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mRequests.get());
    }
}
