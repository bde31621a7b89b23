// Stand-in for the cloud storage server (RestFS), which can't be had: a loopback HTTP server that keeps real
// folders and files in a temp dir and answers the calls the cloud code makes (list a folder, create folders,
// upload, download, delete, userinfo/quota, share links of a resource, name search). Like the real service it names
// each resource by a numeric id ("resource/<n>", the root by its alias), handed out on first sight and kept for the
// file's path. Point the RestFS service URI at getBaseUrl().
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class RestFsServer {

    private static final String ROOT_ALIAS = "resourceAlias/ROOT";
    /** The account's id in share links (userinfo's osServiceId). */
    public static final String OS_SERVICE_ID = "1001";
    private final ObjectMapper mapper = new ObjectMapper();
    private final File root;
    private final HttpServer server;
    /** Share links by shared file: the created share details. */
    private final Map<File, ObjectNode> shares = new LinkedHashMap<>();
    /** Numeric resource ids by path below the root, and back. */
    private final Map<Path, Long> ids = new HashMap<>();
    private final Map<Long, Path> paths = new HashMap<>();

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

    /** The file's resource id as the program names it ("resource/<n>"; the root's alias for the root). */
    public synchronized String resourceId(File file) {
        return file.equals(root) ? ROOT_ALIAS : id(file);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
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
            } else if (path.endsWith("/share") && method.equals("POST")) {
                send(exchange, 207, createShares(toFile(path.substring(0, path.length() - "/share".length())),
                        mapper.readTree(exchange.getRequestBody())));
            } else if (path.endsWith("/share") && method.equals("GET")) {
                ObjectNode share = shares.get(toFile(path.substring(0, path.length() - "/share".length())));
                send(exchange, 200, share == null ? mapper.createArrayNode() : mapper.createArrayNode().add(share));
            } else if (path.equals("search") && method.equals("POST")) {
                send(exchange, 200, search(mapper.readTree(exchange.getRequestBody())));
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
        } catch (UnknownResourceException e) {
            sendBytes(exchange, 404, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            sendBytes(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Body: an array of resources ({"path", "resourceType"} or {"ui:fs": {"name", "resourceType"}}); answer: one part per name. */
    private ObjectNode createChildren(File parent, JsonNode body) throws IOException {
        ObjectNode parts = mapper.createObjectNode();
        Iterator<JsonNode> resources = body.isArray() ? body.elements() : body.path("resources").elements();
        while (resources.hasNext()) {
            JsonNode resource = resources.next();
            // the app's create-files request names each resource by "path"; the full form nests "ui:fs"
            JsonNode fs = resource.has("path") ? resource : resource.path("ui:fs");
            String name = resource.has("path") ? resource.path("path").asText()
                    : fs.path("name").asText(fs.path("resourceURI").asText());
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
            // upload URIs carry a query (the app appends its size and checksum parameters with "&")
            part.putObject("entity").put("uploadURI", getBaseUrl() + "upload/" + id(child) + "?uploadToken=" + UUID.randomUUID());
        }
        return parts;
    }

    /**
     * Body: an array of share requests ({"guestEMail", "permission", "expirationMillis", ...}); answer: one part per
     * guest, keyed by its guestEMail, holding the share (URIs relative to the request path).
     */
    private ObjectNode createShares(File file, JsonNode body) {
        ObjectNode parts = mapper.createObjectNode();
        Iterator<JsonNode> requests = body.elements();
        while (requests.hasNext()) {
            JsonNode request = requests.next();
            ObjectNode part = parts.putObject(request.path("guestEMail").asText());
            if (!file.exists()) {
                part.put("statusCode", 404);
                continue;
            }
            ObjectNode share = mapper.createObjectNode();
            share.put("creationMillis", System.currentTimeMillis());
            if (request.has("expirationMillis")) {
                share.put("expirationMillis", request.get("expirationMillis").asLong());
            }
            share.put("guestEMail", request.path("guestEMail").asText());
            share.set("permission", request.path("permission").deepCopy());
            share.put("hasPin", request.hasNonNull("pin"));
            share.put("shareURI", "../../share/" + UUID.randomUUID().toString().replace("-", ""));
            share.put("resourceURI", "../" + id(file));
            share.set("resource", info(file, false));
            shares.put(file, share);
            part.put("statusCode", 201);
            part.set("entity", share);
        }
        return parts;
    }

    /** Body: a query of and/or/not, like_match/exact_match/prefix_match on ui:fs name, and ancestor elements. */
    private ArrayNode search(JsonNode query) {
        ArrayNode hits = mapper.createArrayNode();
        searchBelow(root, query, hits);
        return hits;
    }

    private void searchBelow(File folder, JsonNode query, ArrayNode hits) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (matches(query, file)) {
                hits.add(info(file, false));
            }
            searchBelow(file, query, hits);
        }
    }

    private boolean matches(JsonNode element, File file) {
        String kind = element.fieldNames().hasNext() ? element.fieldNames().next() : "";
        JsonNode value = element.path(kind);
        String name = file.getName().toLowerCase();
        String term = value.path("ui:fs").path("name").asText().toLowerCase();
        switch (kind) {
            case "and":
                for (JsonNode child : value) {
                    if (!matches(child, file)) {
                        return false;
                    }
                }
                return true;
            case "or":
                for (JsonNode child : value) {
                    if (matches(child, file)) {
                        return true;
                    }
                }
                return false;
            case "not":
                return !matches(value, file);
            case "like_match":
                return name.contains(term);
            case "exact_match":
                return name.equals(term);
            case "prefix_match":
            case "prefix_like_match":
                return name.startsWith(term);
            case "ancestor":
                File ancestor = toFile(value.path("ref").path("ui:fs").path("resourceURI").asText());
                File parent = file.getParentFile();
                if (value.path("onlyParent").asBoolean()) {
                    return ancestor.equals(parent);
                }
                return file.toPath().startsWith(ancestor.toPath()) && !file.equals(ancestor);
            default:
                return true;
        }
    }

    private ObjectNode info(File file, boolean withChildren) {
        ObjectNode node = mapper.createObjectNode();
        ObjectNode fs = node.putObject("ui:fs");
        fs.put("resourceURI", resourceId(file));
        fs.put("name", file.equals(root) ? "" : file.getName());
        fs.put("resourceType", file.isDirectory() ? "container" : "file");
        fs.put("size", file.isDirectory() ? 0 : file.length());
        fs.put("modificationMillis", file.lastModified());
        fs.put("metaETag", "\"" + file.lastModified() + "\"");
        if (file.isFile()) {
            node.putObject("ui:link").put("downloadURI", getBaseUrl() + "download/" + id(file));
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
        node.putObject("account").put("osServiceId", OS_SERVICE_ID);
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

    /** "resource/<n>": the file's numeric id, handed out on first sight and kept for its path. */
    private String id(File file) {
        Path relative = root.toPath().relativize(file.toPath());
        Long id = ids.get(relative);
        if (id == null) {
            id = ids.size() + 1L;
            ids.put(relative, id);
            paths.put(id, relative);
        }
        return "resource/" + id;
    }

    /** The file a resource path names ("[../]resource/<n>" as handed out by id(), or the root alias). */
    private File toFile(String resourcePath) {
        if (resourcePath.contains(ROOT_ALIAS)) {
            return root;
        }
        int start = resourcePath.lastIndexOf("resource/");
        String number = start < 0 ? "" : resourcePath.substring(start + "resource/".length()).replaceAll("/+$", "");
        Path relative = number.matches("[0-9]+") ? paths.get(Long.parseLong(number)) : null;
        if (relative == null) {
            throw new UnknownResourceException(resourcePath);
        }
        return new File(root, relative.toString());
    }

    /** A resource path that names no resource this server handed out: answered 404. */
    private static class UnknownResourceException extends RuntimeException {
        UnknownResourceException(String resourcePath) {
            super("unknown resource: " + resourcePath);
        }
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
