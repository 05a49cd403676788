// Stand-in for the SmartFoxServer Pro game server: listens on 127.0.0.3 port 443 (socket) and 80
// (BlueBox), speaks the line protocol of the SmartFox client stand-in (stubs/libs, SmartFoxClient:
// one JSON object per line) and plays a scenario file, the server's side of a session. For each
// request it sends the events the scenario lists under the request's key, in order, each after its
// optional "delay" in ms (counted from the previous event of the connection):
//   {"on":{"login":[events], "autoJoin":[events], "xt:<cmd>":[events], "pub":[events], ...}}
// where an event is {"event":NAME,"params":{...},"delay":ms}. A request with no key gets nothing.
// It computes nothing itself (no bingo, no room state). A test may also push an event to the
// connected clients (push) and read the requests received so far (requests).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GameServerBackend {

    public static final String DEFAULT_SCENARIO = "stubs/backend/scenario-lobby.json";
    private static final String ADDRESS = "127.0.0.3";
    private static final int[] PORTS = {443, 80};

    private final JsonObject on;
    private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();
    private final List<Socket> connections = new ArrayList<Socket>();
    private final List<Writer> writers = new ArrayList<Writer>();
    private final List<String> requests = new ArrayList<String>();

    private GameServerBackend(JsonObject on) {
        this.on = on;
    }

    public static GameServerBackend start(String scenarioFile) throws IOException {
        GameServerBackend server = new GameServerBackend(HttpBackend.readJson(scenarioFile).getAsJsonObject("on"));
        for (int port : PORTS) {
            final ServerSocket listener = new ServerSocket(port, 50, InetAddress.getByName(ADDRESS));
            server.listeners.add(listener);
            server.daemon("game-server-" + port, new Runnable() {
                public void run() {
                    server.accept(listener);
                }
            });
        }
        return server;
    }

    public synchronized void stop() {
        for (ServerSocket listener : listeners) {
            close(listener);
        }
        for (Socket connection : connections) {
            close(connection);
        }
    }

    /**
     * Sends one event ({"event":NAME,"params":{...}}) to every connected client, as the server does
     * on its own (money updates, admin messages, events of the room).
     */
    public synchronized void push(String eventJson) {
        for (Writer out : writers) {
            send(out, new JsonParser().parse(eventJson).getAsJsonObject());
        }
    }

    /**
     * The request lines received so far, in order.
     */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    private void accept(ServerSocket listener) {
        try {
            while (true) {
                final Socket connection = listener.accept();
                synchronized (this) {
                    connections.add(connection);
                }
                daemon("game-server-connection", new Runnable() {
                    public void run() {
                        serve(connection);
                    }
                });
            }
        } catch (IOException e) {
            // stopped
        }
    }

    private void serve(Socket connection) {
        // One sender per connection keeps the events in order and their delays one after another.
        ExecutorService sender = Executors.newSingleThreadExecutor();
        try {
            final Writer out = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            synchronized (this) {
                writers.add(out);
            }
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                synchronized (this) {
                    requests.add(line);
                }
                JsonObject request = new JsonParser().parse(line).getAsJsonObject();
                String key = request.get("req").getAsString();
                if ("xt".equals(key)) {
                    key = "xt:" + request.get("cmd").getAsString();
                }
                JsonArray events = on.getAsJsonArray(key);
                System.out.println("game server: " + line + (events == null ? " (no answer)" : ""));
                if (events == null) {
                    continue;
                }
                for (final JsonElement element : events) {
                    sender.execute(new Runnable() {
                        public void run() {
                            send(out, element.getAsJsonObject().deepCopy());
                        }
                    });
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            sender.shutdownNow();
            close(connection);
        }
    }

    private void send(Writer out, JsonObject event) {
        try {
            JsonElement delay = event.remove("delay");
            if (delay != null) {
                Thread.sleep(delay.getAsLong());
            }
            synchronized (out) {
                out.write(event.toString() + "\n");
                out.flush();
            }
        } catch (InterruptedException | IOException e) {
            // the connection ended
        }
    }

    private void daemon(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
