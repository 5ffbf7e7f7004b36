// Stand-in for Minecraft's ResourceManager (class_3300): the files of the loaded packs, here the
// class path (the mods' own data) and the world's datapacks folder, one folder per pack.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class class_3300 {
    private final String root;
    private final List<Path> packs;

    /** @param root "data" for server data, "assets" for client resources */
    public class_3300(String root, List<Path> packs) {
        this.root = root;
        this.packs = packs;
    }

    /** A pack's file, opened on demand (Resource, class_3298). */
    public record class_3298(Path file) {
        /** open */
        public InputStream method_14482() throws IOException {
            return Files.newInputStream(file);
        }
    }

    /**
     * listResources: every file under {@code <root>/<namespace>/<path>/} whose id passes the filter;
     * the id is {@code <namespace>:<path>/<rest>}. A later pack overrides an earlier one.
     */
    public Map<class_2960, class_3298> method_14488(String path, Predicate<class_2960> filter) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        for (Path pack : roots()) {
            Path top = pack.resolve(root);
            if (!Files.isDirectory(top)) continue;
            try (Stream<Path> namespaces = Files.list(top)) {
                for (Path namespace : namespaces.toList()) {
                    Path dir = namespace.resolve(path);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String rest = dir.relativize(file).toString().replace('\\', '/');
                            class_2960 id = class_2960.method_12829(fileName(namespace) + ":" + path + "/" + rest);
                            if (id != null && filter.test(id)) found.put(id, new class_3298(file));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    private static String fileName(Path path) {
        return path.getFileName().toString().replace("/", "");
    }

    /** The class path roots that hold this root folder, then the pack folders. */
    private List<Path> roots() {
        List<Path> all = new ArrayList<>();
        try {
            for (URL url : Collections.list(class_3300.class.getClassLoader().getResources(root))) {
                Path folder = folder(url);
                all.add(folder.getParent() == null ? folder.getFileSystem().getPath("/") : folder.getParent());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        all.addAll(packs);
        return all;
    }

    /** The names of the folders inside a class path folder. */
    public static List<String> listChildren(URL url) throws IOException {
        try (Stream<Path> children = Files.list(folder(url))) {
            return children.filter(Files::isDirectory).map(class_3300::fileName).toList();
        }
    }

    private static Path folder(URL url) throws IOException {
        try {
            if (url.getProtocol().equals("jar")) {
                FileSystem jar;
                try {
                    jar = FileSystems.newFileSystem(url.toURI(), Map.of());
                } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                    jar = FileSystems.getFileSystem(url.toURI());
                }
                return jar.getPath(url.getPath().substring(url.getPath().indexOf("!/") + 1));
            }
            return Path.of(url.toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
