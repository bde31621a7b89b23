// Stand-in for the cloud storage server (RestFS), which can't be had: a loopback HTTP server that keeps real
// folders and files in a temp dir and answers the calls the cloud code makes (list a folder, create folders,
// upload, download, delete, move and copy, the trash (moves into it, deletes from it, empties it), photo albums (virtual
// containers linking files: created, found by search, listed, linked into), userinfo/quota, share links (of a
// resource, all of them, updated, stopped; a listing asked for them ("option=shares") names each resource's), connected shares
// (kept, listed, let go), search, preview (thumbnail) links of images: a listing asked for them ("option=thumbnails") names, for each image, a
// link served here that answers the image scaled to fit the asked width and height ("&cmd=scale&width=..&height=.."). Like the real service it names each resource by a numeric id ("resource/<n>", the root and the trash by their
// aliases), handed out on first sight and kept for the resource when it moves. Point the RestFS service URI at
// getBaseUrl().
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RestFsServer {

    private static final String ROOT_ALIAS = "resourceAlias/ROOT";
    private static final String TRASH_ALIAS = "resourceAlias/TRASH";
    /** The container of the photo albums (virtual containers). */
    private static final String VIRTUAL_ALIAS = "resourceAlias/VIRTUAL";
    /** The account's id in share links (userinfo's osServiceId). */
    public static final String OS_SERVICE_ID = "1001";
    private final ObjectMapper mapper = new ObjectMapper();
    private final File root;
    private final File trash;
    /** The albums' own (empty) folders, beside the root: an album holds links to files, not files. */
    private final File virtual;
    /** Albums by resource id: their properties ("ui:client", "ui:photoalbum", ...) and linked resource ids. */
    private final Map<Long, ObjectNode> albumProperties = new LinkedHashMap<>();
    private final Map<Long, List<Long>> albumLinks = new LinkedHashMap<>();
    private final HttpServer server;
    /** Share links by shared file: the created share details. */
    private final Map<File, ObjectNode> shares = new LinkedHashMap<>();
    /** The shares of others that the account has connected, by their guest token (share hash). */
    private final Map<String, ObjectNode> connectedShares = new LinkedHashMap<>();
    /** Numeric resource ids by absolute path, and back. */
    private final Map<Path, Long> ids = new HashMap<>();
    private final Map<Long, Path> paths = new HashMap<>();
    /** Whether the request being answered asks for the images' preview links ("option=thumbnails"). */
    private boolean thumbnails;
    /** Whether the request being answered asks for the resources' shares ("option=shares"). */
    private boolean sharesAsked;
    /** Whether userinfo says the places in the account's photos are indexed (the photos' search then suggests places). */
    public boolean geoIndexed;

    public RestFsServer() throws IOException {
        File base = Files.createTempDirectory("restfs").toFile();
        root = new File(base, "files");
        trash = new File(base, "trash");
        virtual = new File(base, "albums");
        root.mkdir();
        trash.mkdir();
        virtual.mkdir();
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

    /** The folder that holds what was moved into the trash. */
    public File getTrash() {
        return trash;
    }

    /** The file's resource id as the program names it ("resource/<n>"; the alias for the root and the trash). */
    public synchronized String resourceId(File file) {
        return file.equals(root) ? ROOT_ALIAS : file.equals(trash) ? TRASH_ALIAS : id(file);
    }

    /** Makes a photo album linking the files, as the account's other clients do; answers its resource id. */
    public synchronized String createAlbum(String name, File... files) {
        File album = new File(virtual, name);
        album.mkdir();
        ObjectNode properties = mapper.createObjectNode();
        properties.putObject("ui:client").put("folderType", "photoalbum");
        properties.putObject("ui:photoalbum").put("description", "Album").put("creationMode", "manual");
        String albumId = id(album);
        albumProperties.put(key(album), properties);
        List<Long> links = new ArrayList<>();
        for (File file : files) {
            id(file);
            links.add(ids.get(file.toPath()));
        }
        albumLinks.put(key(album), links);
        return albumId;
    }

    /** The names of the albums, and of the files each one links (as the account's other clients made them). */
    public synchronized Map<String, List<String>> albums() {
        Map<String, List<String>> albums = new LinkedHashMap<>();
        for (File album : albumFolders()) {
            List<String> names = new ArrayList<>();
            for (File file : linkedFiles(album)) {
                names.add(file.getName());
            }
            albums.put(album.getName(), names);
        }
        return albums;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/restfs/".length());
        String method = exchange.getRequestMethod();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        thumbnails = rawQuery != null && rawQuery.contains("option=thumbnails");
        sharesAsked = rawQuery != null && rawQuery.contains("option=shares");
        try {
            if (path.equals("userinfo")) {
                send(exchange, 200, userinfo());
            } else if (path.startsWith("thumbnail/") && method.equals("GET")) {
                sendThumbnail(exchange, toFile(path.substring("thumbnail/".length())), rawQuery);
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
            } else if (path.endsWith("/share") && method.equals("DELETE")) {
                // stops sharing the resource: its share link is gone
                ObjectNode share = shares.remove(toFile(path.substring(0, path.length() - "/share".length())));
                sendBytes(exchange, share == null ? 404 : 200, new byte[0]);
            } else if (path.contains("/share/") && method.equals("PATCH")) {
                // a share link's settings ("<resource>/share/<token>"): {"update": {"permission", "expirationMillis", ...}}
                ObjectNode share = shares.get(toFile(path.substring(0, path.indexOf("/share/"))));
                if (share != null) {
                    share.setAll((ObjectNode) mapper.readTree(exchange.getRequestBody()).path("update"));
                }
                sendBytes(exchange, share == null ? 404 : 200, new byte[0]);
            } else if (path.equals("share") && method.equals("GET")) {
                send(exchange, 200, allShares());
            } else if (path.equals("connectedShare") && method.equals("GET")) {
                // the shares of others that the account has connected ("shared with me")
                send(exchange, 200, mapper.createArrayNode().addAll(connectedShares.values()));
            } else if (path.startsWith("connectedShare/") && method.equals("PUT")) {
                String hash = path.substring("connectedShare/".length());
                ObjectNode connected = ((ObjectNode) mapper.readTree(exchange.getRequestBody())).put("guestToken", hash)
                        .put("guestURI", getBaseUrl() + "share/" + hash);
                connected.put("creationMillis", System.currentTimeMillis()).put("modificationMillis", System.currentTimeMillis());
                connectedShares.put(hash, connected);
                send(exchange, 201, connected);
            } else if (path.startsWith("connectedShare/") && method.equals("DELETE")) {
                // the account lets go of another's share: the link leaves its list
                sendBytes(exchange, connectedShares.remove(path.substring("connectedShare/".length())) == null ? 404 : 200, new byte[0]);
            } else if (path.equals("search") && method.equals("POST") && accepts(exchange, "searchresult-v2")) {
                sendTimelinePage(exchange);
            } else if (path.equals("search/facets") && method.equals("POST") && !accepts(exchange, "multifacetquery")) {
                send(exchange, 200, timelineDailyFacets(mapper.readTree(exchange.getRequestBody())));
            } else if (path.equals("search") && method.equals("POST")) {
                send(exchange, 200, search(mapper.readTree(exchange.getRequestBody())));
            } else if ((path.endsWith("/children/move") || path.endsWith("/children/copy")) && method.equals("POST")) {
                String query = exchange.getRequestURI().getRawQuery();
                boolean rename = query != null && query.contains("conflictResolution=RENAME");
                send(exchange, 207, moveOrCopy(toFile(path.substring(0, path.length() - "/children/move".length())),
                        mapper.readTree(exchange.getRequestBody()), path.endsWith("/move"), rename));
            } else if (path.endsWith("/empty") && method.equals("POST")) {
                File folder = toFile(path.substring(0, path.length() - "/empty".length()));
                File[] files = folder.listFiles();
                for (File file : files == null ? new File[0] : files) {
                    delete(file);
                }
                send(exchange, 200, info(folder, true));
            } else if (path.endsWith("/children") && method.equals("POST")) {
                send(exchange, 207, createChildren(toFile(path.substring(0, path.length() - "/children".length())),
                        mapper.readTree(exchange.getRequestBody())));
            } else if (method.equals("PATCH") && albumLinks.containsKey(key(toFile(path)))) {
                // an album's properties, e.g. its cover ("ui:link:resources" displayResources): {"update": {namespace: ...}}
                albumProperties.get(key(toFile(path))).setAll((ObjectNode) mapper.readTree(exchange.getRequestBody()).path("update"));
                sendBytes(exchange, 200, new byte[0]);
            } else if (method.equals("DELETE")) {
                File file = toFile(path);
                boolean deleted = file.exists() && delete(file);
                albumLinks.remove(key(file));
                albumProperties.remove(key(file));
                sendBytes(exchange, deleted ? 200 : 404, new byte[0]);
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
            if ("virtualcontainer".equals(fs.path("resourceType").asText()) && parent.equals(virtual)) {
                child.mkdirs();
                id(child);
                albumProperties.put(key(child), resource.path("properties").isObject()
                        ? (ObjectNode) resource.get("properties").deepCopy() : mapper.createObjectNode());
                albumLinks.put(key(child), new ArrayList<>());
                part.put("statusCode", 201);
                part.putObject("headers").put("Location", "../" + id(child));
                continue;
            } else if ("container".equals(fs.path("resourceType").asText())) {
                child.mkdirs();
            } else {
                child.createNewFile();
            }
            part.put("statusCode", 201);
            part.putObject("headers").put("Location", "../" + id(child));
            // upload URIs carry a query (the app appends its size and checksum parameters with "&"); a new container
            // has nothing to upload, so its part carries no entity
            if (child.isFile()) {
                part.putObject("entity").put("uploadURI", getBaseUrl() + "upload/" + id(child) + "?uploadToken=" + UUID.randomUUID());
            }
        }
        return parts;
    }

    /** The account's share links of files still in its files, each with its resource (and the resource's folder). */
    private ArrayNode allShares() {
        ArrayNode all = mapper.createArrayNode();
        for (Map.Entry<File, ObjectNode> entry : shares.entrySet()) {
            File file = entry.getKey();
            if (file.exists() && file.toPath().startsWith(root.toPath())) {
                ObjectNode resource = info(file, false);
                ((ObjectNode) resource.get("ui:fs")).putArray("parents").addObject().putObject("ui:fs")
                        .put("resourceURI", resourceId(file.getParentFile()));
                all.add(entry.getValue().deepCopy().put("resourceURI", id(file)).set("resource", resource));
            }
        }
        return all;
    }

    /**
     * Body: an array of resource paths relative to the request ("../../../resource/<n>"); moves (or copies) each into
     * the target folder, or links it into the target album; a name taken in the target is a conflict (409) unless the
     * request asks to rename. Answer: one part per path, 200 (moved) or 201 (copied/linked) with the new location.
     */
    private ObjectNode moveOrCopy(File target, JsonNode body, boolean move, boolean rename) throws IOException {
        ObjectNode parts = mapper.createObjectNode();
        Iterator<JsonNode> sources = body.elements();
        while (sources.hasNext()) {
            String source = sources.next().asText();
            ObjectNode part = parts.putObject(source);
            File file;
            try {
                file = toFile(source);
            } catch (UnknownResourceException e) {
                part.put("statusCode", 404);
                continue;
            }
            if (!file.exists()) {
                part.put("statusCode", 404);
                continue;
            }
            if (albumLinks.containsKey(key(target))) {
                List<Long> links = albumLinks.get(key(target));
                Long linked = ids.get(file.toPath());
                if (!links.contains(linked)) {
                    links.add(linked);
                }
                part.put("statusCode", 201);
                part.put("entity", "../" + id(file));
                continue;
            }
            File destination = new File(target, file.getName());
            for (int n = 1; destination.exists() && rename; n++) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                destination = new File(target, dot > 0 ? name.substring(0, dot) + " (" + n + ")" + name.substring(dot)
                        : name + " (" + n + ")");
            }
            if (destination.exists()) {
                part.put("statusCode", 409);
                continue;
            }
            if (move) {
                Files.move(file.toPath(), destination.toPath());
                // the resource keeps its id: so do the resources below it
                for (Map.Entry<Long, Path> entry : new ArrayList<>(paths.entrySet())) {
                    if (entry.getValue().startsWith(file.toPath())) {
                        Path moved = destination.toPath().resolve(file.toPath().relativize(entry.getValue()));
                        ids.remove(entry.getValue());
                        ids.put(moved, entry.getKey());
                        paths.put(entry.getKey(), moved);
                    }
                }
                part.put("statusCode", 200);
            } else {
                copy(file, destination);
                part.put("statusCode", 201);
                part.put("entity", "../" + id(destination));
            }
            part.putObject("headers").put("Location", "../" + id(destination));
        }
        return parts;
    }

    private static void copy(File file, File destination) throws IOException {
        if (file.isDirectory()) {
            destination.mkdir();
            File[] files = file.listFiles();
            for (File child : files == null ? new File[0] : files) {
                copy(child, new File(destination, child.getName()));
            }
        } else {
            Files.copy(file.toPath(), destination.toPath());
        }
    }

    /** The files an album links that are still in the account's files (not deleted, not in the trash). */
    private List<File> linkedFiles(File album) {
        List<File> files = new ArrayList<>();
        for (Long link : albumLinks.get(key(album))) {
            Path path = paths.get(link);
            if (path != null && path.startsWith(root.toPath()) && path.toFile().exists()) {
                files.add(path.toFile());
            }
        }
        return files;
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

    /**
     * Body: a query of and/or/not, like_match/prefix_match on ui:fs name, exact_match on the properties it names, and
     * ancestor elements; searches the account's files and its albums.
     */
    private ArrayNode search(JsonNode query) {
        ArrayNode hits = mapper.createArrayNode();
        searchBelow(root, query, hits);
        for (File album : albumFolders()) {
            if (matches(query, album)) {
                hits.add(info(album, false));
            }
        }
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
                // every property the element names has the given value
                Iterator<Map.Entry<String, JsonNode>> namespaces = value.fields();
                while (namespaces.hasNext()) {
                    Map.Entry<String, JsonNode> namespace = namespaces.next();
                    JsonNode actual = info(file, false).path(namespace.getKey());
                    Iterator<Map.Entry<String, JsonNode>> properties = namespace.getValue().fields();
                    while (properties.hasNext()) {
                        Map.Entry<String, JsonNode> property = properties.next();
                        if (!actual.path(property.getKey()).asText().equalsIgnoreCase(property.getValue().asText())) {
                            return false;
                        }
                    }
                }
                return true;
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
        boolean album = albumLinks.containsKey(key(file));
        fs.put("name", file.equals(root) || file.equals(trash) ? "" : file.getName());
        // the folders named by an alias (root, trash) are alias containers, which the program keeps without a parent
        boolean aliasContainer = file.equals(root) || file.equals(trash) || file.equals(virtual);
        fs.put("resourceType", album ? "virtualcontainer" : aliasContainer ? "aliascontainer"
                : file.isDirectory() ? "container" : "file");
        fs.put("size", file.isDirectory() ? 0 : file.length());
        fs.put("modificationMillis", file.lastModified());
        fs.put("creationMillis", file.lastModified());
        fs.put("metaETag", "\"" + file.lastModified() + "\"");
        if (file.isFile()) {
            ObjectNode link = node.putObject("ui:link").put("downloadURI", getBaseUrl() + "download/" + id(file));
            // the preview link carries a query (the app appends its scale parameters with "&")
            if (thumbnails && readImage(file) != null) {
                link.put("thumbnailURI", getBaseUrl() + "thumbnail/" + id(file) + "?version=" + file.lastModified());
            }
        }
        ObjectNode share = shares.get(file);
        if (sharesAsked && share != null) {
            // the resource's share link, as a listing asked for shares names it ("ui:share")
            ObjectNode entry = node.putObject("ui:share").putArray("share").addObject().put("hasPin", share.path("hasPin").asBoolean());
            entry.set("resourcePermission", share.path("permission").deepCopy());
            if (share.has("expirationMillis")) {
                entry.put("expirationMillis", share.get("expirationMillis").asLong());
            }
        }
        if (album) {
            node.setAll(albumProperties.get(key(file)));
            fs.putArray("parents").addObject().putObject("ui:fs").put("resourceURI", VIRTUAL_ALIAS);
        } else if (withChildren && !aliasContainer) {
            // a resource answered on its own names its folder (the program links a new upload into its folder's list so)
            fs.putArray("parents").addObject().putObject("ui:fs").put("resourceURI", resourceId(file.getParentFile()));
        }
        if (withChildren && file.isDirectory()) {
            ArrayNode children = fs.putArray("children");
            File[] files = album ? linkedFiles(file).toArray(new File[0]) : file.listFiles();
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
        aliases.put("TRASH", TRASH_ALIAS);
        node.putObject("account").put("osServiceId", OS_SERVICE_ID);
        node.putObject("settings").putObject("ui:geo").put("reverseGeocodingFullyIndexed", geoIndexed);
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

    /** "resource/<n>": the file's numeric id, handed out on first sight and kept for the resource. */
    private String id(File file) {
        Path path = file.toPath();
        Long id = ids.get(path);
        if (id == null) {
            id = paths.size() + 1L;
            ids.put(path, id);
            paths.put(id, path);
        }
        return "resource/" + id;
    }

    /** The file's numeric id if it has one (null if none was handed out). */
    private Long key(File file) {
        return ids.get(file.toPath());
    }

    /** The folders of the albums (not those moved into the trash or deleted). */
    private List<File> albumFolders() {
        List<File> folders = new ArrayList<>();
        for (Long album : albumLinks.keySet()) {
            File folder = paths.get(album).toFile();
            if (folder.getParentFile().equals(virtual) && folder.exists()) {
                folders.add(folder);
            }
        }
        return folders;
    }

    /** The file a resource path names ("[../]resource/<n>" as handed out by id(), or an alias). */
    private File toFile(String resourcePath) {
        if (resourcePath.contains(ROOT_ALIAS)) {
            return root;
        } else if (resourcePath.contains(TRASH_ALIAS)) {
            return trash;
        } else if (resourcePath.contains(VIRTUAL_ALIAS)) {
            return virtual;
        }
        int start = resourcePath.lastIndexOf("resource/");
        String number = start < 0 ? "" : resourcePath.substring(start + "resource/".length()).replaceAll("/+$", "");
        Path path = number.matches("[0-9]+") ? paths.get(Long.parseLong(number)) : null;
        if (path == null) {
            throw new UnknownResourceException(resourcePath);
        }
        return path.toFile();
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

    // --- photo timeline: the media metadata the service extracts from a file's content ---

    private static boolean accepts(HttpExchange exchange, String type) {
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        return accept != null && accept.contains(type);
    }

    /**
     * A file's photo metadata as the service extracts it: "ui:media" visual and "ui:meta:resource" mtype "I" for an
     * image (read from its content), its "ui:meta:document" width/height, "ui:meta:user" created (the file's time,
     * GMT millis) and "ui:meta:resource" mimetype; null for a file that is no image.
     */
    private ObjectNode photoInfo(File file) {
        java.awt.image.BufferedImage image = readImage(file);
        if (image == null) {
            return null;
        }
        ObjectNode node = info(file, false);
        // a search result names the file's content version and (option=parents) its folder
        ((ObjectNode) node.get("ui:fs")).put("contentETag", "\"" + file.lastModified() + "-" + file.length() + "\"");
        ((ObjectNode) node.get("ui:fs")).putArray("parents").addObject().putObject("ui:fs").put("resourceURI", resourceId(file.getParentFile()));
        node.putObject("ui:media").put("visual", true);
        String mimeType = java.net.URLConnection.guessContentTypeFromName(file.getName());
        node.putObject("ui:meta:resource").put("mtype", "I").put("mimetype", mimeType == null ? "image/*" : mimeType);
        node.putObject("ui:meta:document").put("width", String.valueOf(image.getWidth())).put("height", String.valueOf(image.getHeight()));
        node.putObject("ui:meta:user").put("created", file.lastModified());
        return node;
    }

    private static java.awt.image.BufferedImage readImage(File file) {
        try {
            return file.isFile() ? javax.imageio.ImageIO.read(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A preview of an image: the image itself if it fits the query's width and height ("cmd=scale"), else a copy
     * scaled (aspect kept) to fit them, in the image's own format; 404 for a file that is no image.
     */
    private void sendThumbnail(HttpExchange exchange, File file, String query) throws IOException {
        java.awt.image.BufferedImage image = readImage(file);
        if (image == null) {
            sendBytes(exchange, 404, new byte[0]);
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("width=")) {
                width = Integer.parseInt(parameter.substring("width=".length()));
            } else if (parameter.startsWith("height=")) {
                height = Integer.parseInt(parameter.substring("height=".length()));
            }
        }
        String mimeType = java.net.URLConnection.guessContentTypeFromName(file.getName());
        double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
        if (scale >= 1) {
            exchange.getResponseHeaders().set("Content-Type", mimeType == null ? "application/octet-stream" : mimeType);
            sendBytes(exchange, 200, Files.readAllBytes(file.toPath()));
            return;
        }
        int scaledWidth = Math.max(1, (int) Math.round(image.getWidth() * scale));
        int scaledHeight = Math.max(1, (int) Math.round(image.getHeight() * scale));
        java.awt.image.BufferedImage scaled = new java.awt.image.BufferedImage(scaledWidth, scaledHeight,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(image.getScaledInstance(scaledWidth, scaledHeight, java.awt.Image.SCALE_SMOOTH), 0, 0, null);
        graphics.dispose();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        boolean jpeg = "image/jpeg".equals(mimeType);
        exchange.getResponseHeaders().set("Content-Type", jpeg ? "image/jpeg" : "image/png");
        javax.imageio.ImageIO.write(scaled, jpeg ? "jpg" : "png", bytes);
        sendBytes(exchange, 200, bytes.toByteArray());
    }

    /** The photos below the root the timeline query matches, newest first (sort ui:meta:user.created-d). */
    private List<ObjectNode> timelineHits(JsonNode query) {
        List<ObjectNode> hits = new ArrayList<>();
        collectPhotos(root, query, hits);
        hits.sort((a, b) -> Long.compare(b.path("ui:meta:user").path("created").asLong(), a.path("ui:meta:user").path("created").asLong()));
        return hits;
    }

    private void collectPhotos(File folder, JsonNode query, List<ObjectNode> hits) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            ObjectNode photo = photoInfo(file);
            if (photo != null && photoMatches(query, file, photo)) {
                hits.add(photo);
            }
            collectPhotos(file, query, hits);
        }
    }

    /** A timeline page with its ETag; 304 when the request's If-None-Match names the same result. */
    private void sendTimelinePage(HttpExchange exchange) throws IOException {
        ObjectNode page = timelinePage(mapper.readTree(exchange.getRequestBody()), exchange.getRequestURI().getRawQuery());
        String eTag = "\"" + Integer.toHexString(page.hashCode()) + "\"";
        exchange.getResponseHeaders().set("ETag", eTag);
        if (eTag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            sendBytes(exchange, 304, new byte[0]);
        } else {
            send(exchange, 200, page);
        }
    }

    /** A page of the timeline ("length" and "offset" of the query string): {"hitCount", "results"}. */
    private ObjectNode timelinePage(JsonNode query, String queryString) {
        int length = Integer.MAX_VALUE;
        int offset = 0;
        for (String parameter : queryString == null ? new String[0] : queryString.split("&")) {
            if (parameter.startsWith("length=")) {
                length = Integer.parseInt(parameter.substring("length=".length()));
            } else if (parameter.startsWith("offset=")) {
                offset = Integer.parseInt(parameter.substring("offset=".length()));
            }
        }
        List<ObjectNode> hits = timelineHits(query);
        ObjectNode page = mapper.createObjectNode();
        page.put("hitCount", hits.size());
        ArrayNode results = page.putArray("results");
        for (int i = offset; i < hits.size() && i - offset < length; i++) {
            results.add(hits.get(i));
        }
        return page;
    }

    /** Body {"query", "facets": {"ui:meta:user": {"createdate": ...}}}: the matching photos counted per day (UTC). */
    private ObjectNode timelineDailyFacets(JsonNode body) {
        ObjectNode days = mapper.createObjectNode();
        for (ObjectNode photo : timelineHits(body.path("query"))) {
            String day = utc(photo.path("ui:meta:user").path("created").asLong()).substring(0, 10);
            int count = days.path(day).path("count").asInt() + 1;
            days.putObject(day).put("count", count);
        }
        ObjectNode facets = mapper.createObjectNode();
        facets.putObject("ui:meta:user").set("createdate", days);
        return facets;
    }

    private static String utc(long millis) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .format(java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneOffset.UTC));
    }

    /**
     * The timeline query on a photo: and/or/not, exact_match and range on its metadata namespaces (dates compared as
     * UTC "yyyy-MM-ddTHH:mm:ss.SSS", numbers as numbers); other elements (ancestor, name matches) as in search.
     */
    private boolean photoMatches(JsonNode element, File file, ObjectNode photo) {
        String kind = element.fieldNames().hasNext() ? element.fieldNames().next() : "";
        JsonNode value = element.path(kind);
        switch (kind) {
            case "and":
                for (JsonNode child : value) {
                    if (!photoMatches(child, file, photo)) {
                        return false;
                    }
                }
                return true;
            case "or":
                for (JsonNode child : value) {
                    if (photoMatches(child, file, photo)) {
                        return true;
                    }
                }
                return false;
            case "not":
                return !photoMatches(value, file, photo);
            case "exact_match":
            case "range":
                Iterator<Map.Entry<String, JsonNode>> namespaces = value.fields();
                while (namespaces.hasNext()) {
                    Map.Entry<String, JsonNode> namespace = namespaces.next();
                    Iterator<Map.Entry<String, JsonNode>> properties = namespace.getValue().fields();
                    while (properties.hasNext()) {
                        Map.Entry<String, JsonNode> property = properties.next();
                        JsonNode actual = photo.path(namespace.getKey()).path(property.getKey());
                        if (actual.isMissingNode()) {
                            return false;
                        }
                        if (kind.equals("exact_match")) {
                            if (!actual.asText().equalsIgnoreCase(property.getValue().asText())) {
                                return false;
                            }
                            continue;
                        }
                        JsonNode bounds = property.getValue();
                        String from = bounds.isArray() ? bounds.path(0).asText(null) : bounds.path("from").asText(null);
                        String to = bounds.isArray() ? bounds.path(1).asText(null) : bounds.path("to").asText(null);
                        if ((from != null && compareValue(actual, from) < 0) || (to != null && compareValue(actual, to) > 0)) {
                            return false;
                        }
                    }
                }
                return true;
            default:
                return matches(element, file);
        }
    }

    /** Compares a metadata value with a bound: a date bound against the value as a UTC date, else as numbers. */
    private static int compareValue(JsonNode actual, String bound) {
        if (bound.contains("T")) {
            return utc(actual.asLong()).compareTo(bound);
        }
        return Double.compare(Double.parseDouble(actual.asText()), Double.parseDouble(bound));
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
