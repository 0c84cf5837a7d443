// Stand-in for the game's score server (GE_GET.php, GE_INS.php, GE_UPD.php), which can't be reached
// here: a small HTTP server on loopback that keeps each player's 14 figures in memory.
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServidorSQL {
    /** The 14 figures of a row, under the names that recordutils posts and reads. */
    public static final String[] CAMPOS = {"PJP", "PGP", "PPP", "PVP", "PJ", "PG", "PP", "PV",
            "MejPto", "MejMov", "MejTmp", "PerPto", "PerMov", "PerTmp"};

    /** The rows, by username: each field of CAMPOS with its figure. */
    public final Map<String, Map<String, Integer>> filas = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts the server on 127.0.0.1 at that port (0: any free one). */
    public ServidorSQL(int puerto) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        server.createContext("/php/GE_GET.php", e -> {
            Map<String, Integer> fila = filas.get(form(e).get("username"));
            answer(e, fila == null ? "" : json(fila) + "\n");
        });
        server.createContext("/php/GE_INS.php", e -> {
            Map<String, String> f = form(e);
            filas.put(f.get("username"), figuras(f));
            answer(e, "1");
        });
        server.createContext("/php/GE_UPD.php", e -> {
            Map<String, String> f = form(e);
            answer(e, filas.replace(f.get("username"), figuras(f)) == null ? "0" : "1");
        });
        server.start();
    }

    /** The address that recordutils.urlSQL takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/php/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange e) throws IOException {
        Map<String, String> f = new LinkedHashMap<>();
        String body = new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String par : body.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    private static Map<String, Integer> figuras(Map<String, String> f) {
        Map<String, Integer> fila = new LinkedHashMap<>();
        for (String c : CAMPOS) fila.put(c, Integer.parseInt(f.get(c)));
        return fila;
    }

    private static String json(Map<String, Integer> fila) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Integer> c : fila.entrySet())
            sb.append(sb.length() > 1 ? "," : "").append('"').append(c.getKey()).append("\":").append(c.getValue());
        return sb.append('}').toString();
    }

    private static void answer(HttpExchange e, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        e.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(b);
        }
    }

    /** java -cp target/classes servidor.ServidorSQL [port]: serves until stopped. */
    public static void main(String[] args) throws IOException {
        ServidorSQL s = new ServidorSQL(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Score server stand-in at " + s.url());
    }
}
