package com.talnora;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A server on this machine for the tests: answers each path with the body set for it (404 for
 * the others) and keeps the request lines it got.
 */
public final class LocalServer implements AutoCloseable {

	/** The platform url of the app's url set (res/values/strings.xml) points here. */
	public static final int PLATFORM_PORT = 18765;

	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
	/** Each request waits here until it is opened, then is answered. */
	public volatile CountDownLatch gate = new CountDownLatch(0);
	private final HttpServer server;

	private LocalServer(HttpServer server) {
		this.server = server;
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			try {
				gate.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			byte[] body = answers.get(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			exchange.close();
		});
		server.start();
	}

	public static LocalServer http(int port) throws Exception {
		return new LocalServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
	}

	/** TLS with the test keystore, whose certificate the tests' JVM trusts (pom.xml). */
	public static LocalServer https(int port) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("src/test/keystore.p12")) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		return new LocalServer(server);
	}

	public LocalServer answer(String path, String body) {
		return answer(path, body.getBytes(StandardCharsets.UTF_8));
	}

	public LocalServer answer(String path, byte[] body) {
		answers.put(path, body);
		return this;
	}

	@Override
	public void close() {
		server.stop(0);
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not met in 10 s");
			Thread.sleep(10);
		}
	}
}
