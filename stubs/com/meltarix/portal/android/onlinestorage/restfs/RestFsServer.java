// Stand-in for the cloud storage server (RestFS), which can't be had: a loopback HTTP server that keeps real
// folders and files in a temp dir and answers the calls the cloud code makes (list a folder, create folders,
// upload, download, delete, userinfo/quota). Point the RestFS service URI at getBaseUrl().
package com.meltarix.portal.android.onlinestorage.restfs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

public class RestFsServer {

    private static final String ROOT_ALIAS = "resourceAlias/ROOT";
    private final ObjectMapper mapper = new ObjectMapper();
    private final File root;
    private final HttpServer server;

    public RestFsServer() throws IOException {
        root = Files.createTempDirectory("restfs").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/restfs/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/restfs/";
    }

    /** The folder that holds the account's files. */
    public File getRoot() {
        return root;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/restfs/".length());
        String method = exchange.getRequestMethod();
        try {
            if (path.equals("userinfo")) {
                send(exchange, 200, userinfo());
            } else if (path.startsWith("download/") && method.equals("GET")) {
                File file = toFile(path.substring("download/".length()));
                sendBytes(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (path.startsWith("upload/") && (method.equals("PUT") || method.equals("POST"))) {
                File file = toFile(path.substring("upload/".length()));
                Files.write(file.toPath(), exchange.getRequestBody().readAllBytes());
                send(exchange, 201, info(file, true));
            } else if (path.endsWith("/children") && method.equals("POST")) {
                send(exchange, 207, createChildren(toFile(path.substring(0, path.length() - "/children".length())),
                        mapper.readTree(exchange.getRequestBody())));
            } else if (method.equals("DELETE")) {
                File file = toFile(path);
                boolean deleted = file.exists() && delete(file);
                sendBytes(exchange, deleted ? 204 : 404, new byte[0]);
            } else {
                File file = toFile(path);
                if (file.exists()) {
                    send(exchange, 200, info(file, true));
                } else {
                    sendBytes(exchange, 404, new byte[0]);
                }
            }
        } catch (RuntimeException e) {
            sendBytes(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Body: an array of resources ({"ui:fs": {"name", "resourceType"}}); answer: one part per name. */
    private ObjectNode createChildren(File parent, JsonNode body) throws IOException {
        ObjectNode parts = mapper.createObjectNode();
        Iterator<JsonNode> resources = body.isArray() ? body.elements() : body.path("resources").elements();
        while (resources.hasNext()) {
            JsonNode fs = resources.next().path("ui:fs");
            String name = fs.path("name").asText(fs.path("resourceURI").asText());
            File child = new File(parent, name);
            ObjectNode part = parts.putObject(name);
            if (child.exists()) {
                part.put("statusCode", 409);
                continue;
            }
            if ("container".equals(fs.path("resourceType").asText())) {
                child.mkdirs();
            } else {
                child.createNewFile();
            }
            part.put("statusCode", 201);
            part.putObject("headers").put("Location", "../" + id(child));
            part.putObject("entity").put("uploadURI", getBaseUrl() + "upload/" + encodedPath(child));
        }
        return parts;
    }

    private ObjectNode info(File file, boolean withChildren) {
        ObjectNode node = mapper.createObjectNode();
        ObjectNode fs = node.putObject("ui:fs");
        fs.put("resourceURI", file.equals(root) ? ROOT_ALIAS : id(file));
        fs.put("name", file.equals(root) ? "" : file.getName());
        fs.put("resourceType", file.isDirectory() ? "container" : "file");
        fs.put("size", file.isDirectory() ? 0 : file.length());
        fs.put("modificationMillis", file.lastModified());
        fs.put("metaETag", "\"" + file.lastModified() + "\"");
        if (file.isFile()) {
            node.putObject("ui:link").put("downloadURI", getBaseUrl() + "download/" + encodedPath(file));
        }
        if (withChildren && file.isDirectory()) {
            ArrayNode children = fs.putArray("children");
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    ObjectNode childNode = info(child, false);
                    ((ObjectNode) childNode.get("ui:fs")).put("resourceURI", "../" + id(child));
                    children.add(childNode);
                }
            }
        }
        return node;
    }

    private ObjectNode userinfo() {
        ObjectNode node = mapper.createObjectNode();
        ObjectNode storage = node.putObject("quotas").putObject("contentSize");
        storage.put("current", usage(root));
        storage.put("max", 2L * 1024 * 1024 * 1024);
        ObjectNode aliases = node.putObject("aliases");
        aliases.put("ROOT", ROOT_ALIAS);
        return node;
    }

    private long usage(File file) {
        long sum = file.isFile() ? file.length() : 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                sum += usage(child);
            }
        }
        return sum;
    }

    /** "resource/<path below root>" with the path url-encoded as one segment, or the root alias. */
    private String id(File file) {
        return "resource/" + encodedPath(file);
    }

    private String encodedPath(File file) {
        String relative = root.toPath().relativize(file.toPath()).toString();
        return URLEncoder.encode(relative, StandardCharsets.UTF_8);
    }

    private File toFile(String resourcePath) {
        if (resourcePath.startsWith(ROOT_ALIAS)) {
            return root;
        }
        String encoded = resourcePath.startsWith("resource/") ? resourcePath.substring("resource/".length()) : resourcePath;
        File file = new File(root, URLDecoder.decode(encoded, StandardCharsets.UTF_8));
        if (!file.toPath().normalize().startsWith(root.toPath())) {
            throw new IllegalArgumentException("outside root: " + resourcePath);
        }
        return file;
    }

    private static boolean delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        return file.delete();
    }

    private void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        sendBytes(exchange, status, mapper.writeValueAsBytes(body));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
