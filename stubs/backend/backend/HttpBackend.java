// Stand-in for the web servers the code calls (auth.example, gate.example, app.example, cdn.example,
// www.support-site.example, www.googleapis.com, graph.facebook.com): HTTPS on 127.0.0.2:443 and
// plain HTTP on 127.0.0.2:80. A request for host/path (query left out) is answered with the body
// that the data file (stubs/backend/http.json by default) gives under "host/path": a JSON value is
// sent as JSON, a string as it is, except "file:PATH", sent as the bytes of that file (e.g. a
// picture); anything else gets 404. A test may read the requests received so far (requests). The
// code's URLs reach it through the run's settings: stubs/backend/hosts (jdk.net.hosts.file) and
// stubs/backend/truststore.jks (javax.net.ssl.trustStore, which also holds the servers' key).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HttpBackend implements HttpHandler {

    public static final String DEFAULT_DATA = "stubs/backend/http.json";
    private static final String ADDRESS = "127.0.0.2";
    private static final String KEY_STORE = "stubs/backend/truststore.jks";
    private static final char[] KEY_STORE_PASSWORD = "changeit".toCharArray();

    private final JsonObject answers;
    private final List<String> requests = new ArrayList<String>();
    private HttpServer plain;
    private HttpsServer secure;

    private HttpBackend(JsonObject answers) {
        this.answers = answers;
    }

    public static HttpBackend start(String dataFile) throws Exception {
        HttpBackend backend = new HttpBackend(readJson(dataFile));

        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        backend.secure = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 0);
        backend.secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        backend.plain = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 0);
        for (HttpServer server : new HttpServer[] {backend.secure, backend.plain}) {
            server.createContext("/", backend);
            server.start();
        }
        return backend;
    }

    static JsonObject readJson(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /**
     * The requests received so far, in order, each "host/path body".
     */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    public void stop() {
        secure.stop(0);
        plain.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String key = host + exchange.getRequestURI().getPath();
        synchronized (this) {
            requests.add(key + " " + request);
        }
        JsonElement answer = answers.get(key);
        byte[] body;
        int status;
        if (answer == null) {
            status = 404;
            body = ("no answer for " + key).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
        } else if (answer.isJsonPrimitive() && answer.getAsString().startsWith("file:")) {
            status = 200;
            body = Files.readAllBytes(Paths.get(answer.getAsString().substring("file:".length())));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (answer.isJsonPrimitive()) {
            status = 200;
            body = answer.getAsString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            status = 200;
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " " + key + " -> " + status);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
