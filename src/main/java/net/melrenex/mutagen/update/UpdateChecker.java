package net.melrenex.mutagen.update;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.architectury.platform.Platform;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.melrenex.mutagen.MutagenConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UpdateChecker {
	private static final Logger LOGGER = LoggerFactory.getLogger("mutagen");
	public static final String MOD_NAME = "Mutagen";
	private static final String CURSEFORGE_PROJECT = "https://www.curseforge.com/minecraft/mc-mods/mutagen-evolve";
	private static final String CURSEFORGE_API = System.getProperty("mutagen.updateUrl", "https://api.cfwidget.com/1706247");

	/** Numeric part of a version: "1.7.0-beta.1" -> 1.7.0. */
	private static final Pattern NUMBERS = Pattern.compile("\\d+(?:\\.\\d+)*");

	/** Mod number including a pre-release suffix: "1.7.0-alpha.4". Any modloader suffix after it is dropped. */
	private static final Pattern CLEAN = Pattern.compile("\\d+(?:\\.\\d+)*(?:-(?:alpha|beta|rc|pre)[.\\w]*)?", Pattern.CASE_INSENSITIVE);

	public enum Type {
		RELEASE, BETA, ALPHA;

		/** Suffix of the lang keys (".alpha"/".beta"/""). */
		public String key() {
			return this == RELEASE ? "" : "." + name().toLowerCase(Locale.ROOT);
		}
	}

	public record Update(String current, String latest, Type type, String url) {
	}

	private static volatile Update found;
	private static boolean started;

	private UpdateChecker() {
	}

	public static Update result() {
		return found;
	}

	public static synchronized void start() {
		// Runs at most once per game session. A disabled check returns before setting started, so
		// a later call after enabling it can still run.
		if (started || !MutagenConfig.get().checkForUpdates) return;
		started = true;

		String current;
		try {
			// Without an installed version nothing can be compared. Started stays true, so the
			// check is not retried.
			current = Platform.getMod("mutagen").getVersion();
		} catch (RuntimeException e) {
			return;
		}
		String minecraft = Platform.getMinecraftVersion();
		String loader = loader();

		HttpClient client = HttpClient.newBuilder()
				.connectTimeout(Duration.ofSeconds(5))
				.followRedirects(HttpClient.Redirect.NORMAL)
				.build();

		// Asynchronous: start() returns at once and found is filled later from the completing
		// thread, hence volatile.
		fetch(client, CURSEFORGE_API, current).thenApply(body -> curseForgeFiles(body, minecraft, loader))
				.thenAccept(candidates -> {
					Update update = choose(candidates, current, minecraft);
					if (update != null) {
						found = update;
						LOGGER.info("{} {} ({}) is available (installed: {}): {}", MOD_NAME, update.latest(),
								update.type().name().toLowerCase(Locale.ROOT), current, update.url());
					}
				});
	}

	private static CompletableFuture<String> fetch(HttpClient client, String url, String current) {
		HttpRequest request = HttpRequest.newBuilder(URI.create(url))
				.timeout(Duration.ofSeconds(10))
				.header("User-Agent", "Mutagen/" + current + " (update check)")
				.header("Accept", "application/json")
				.GET()
				.build();
		return client.sendAsync(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8))
				.thenApply(response -> response.statusCode() == 200 ? response.body() : "")
				.exceptionally(error -> {
					LOGGER.debug("Update check of {} failed: {}", url, error.toString());
					return "";
				});
	}

	private static String loader() {
		// Every non-Fabric platform is matched against the "neoforge" version tag.
		return Platform.isFabric() ? "fabric" : "neoforge";
	}

	/**
	 * CurseForge cfwidget project payload -> release candidates for this Minecraft and loader.
	 * {@code files} entries carry {@code type} ("release"/"beta"/"alpha"), {@code name},
	 * {@code display} and a numeric {@code id} used for the download link.
	 */
	static List<Candidate> curseForgeFiles(String body, String minecraft, String loader) {
		JsonElement root = parse(body);
		if (!root.isJsonObject()) return List.of();

		List<Candidate> out = new ArrayList<>();
		for (JsonObject file : objects(root.getAsJsonObject().get("files"))) {
			// Files must be tagged for this exact Minecraft version and this loader.
			JsonElement versions = file.get("versions");
			// Tags compare case-insensitively, so "Fabric" matches "fabric".
			if (!contains(versions, minecraft) || !contains(versions, loader)) continue;

			Type type = switch (string(file, "type")) {
				case "release" -> Type.RELEASE;
				case "beta" -> Type.BETA;
				case "alpha" -> Type.ALPHA;
				// A missing or unknown type drops the file below.
				case null, default -> null;
			};
			String id = string(file, "id");
			// Use "name" when it holds a version number apart from the Minecraft version;
			// otherwise fall back to "display".
			String number = string(file, "name");
			// E.g. name "mutagen-1.21.5-fabric" with Minecraft 1.21.5 leaves no number once the
			// Minecraft version is removed, so display is used.
			if (numbers(number, minecraft) == null) {
				number = string(file, "display");
			}
			// The id must be all digits because it goes straight into the download link path.
			if (type != null && id != null && id.matches("[0-9]+") && number != null) {
				out.add(new Candidate(number, type, CURSEFORGE_PROJECT + "/files/" + id));
			}
		}
		return out;
	}

	/** One downloadable file for one loader, with its version number ("1.7.0-beta.4"). */
	record Candidate(String number, Type type, String url) {
	}

	private static boolean contains(JsonElement versions, String expected) {
		if (versions == null || !versions.isJsonArray()) return false;
		for (JsonElement version : versions.getAsJsonArray()) {
			if (version.isJsonPrimitive() && expected.equalsIgnoreCase(version.getAsString())) return true;
		}
		return false;
	}

	/** The newest candidate that is newer than the installed version; or a release of the same number during a pre-release. */
	static Update choose(List<Candidate> candidates, String current, String minecraft) {
		// An installed version with no number, or with a part too large for an int, yields no
		// update at all.
		List<Integer> installed = numbers(current, minecraft);
		if (installed == null) return null;

		Candidate best = null;
		List<Integer> bestNumbers = null;
		for (Candidate candidate : candidates) {
			List<Integer> parsed = numbers(candidate.number(), minecraft);
			if (parsed == null) continue;
			int order = compare(parsed, installed);
			// A pre-release trails the upcoming release of the same number, so from a pre-release any
			// release of that number counts as an update; a release only moves on to a higher number.
			boolean newer = order > 0 || order == 0 && isPreRelease(current)
					&& candidate.type() == Type.RELEASE && !isPreRelease(candidate.number());
			// Only a strictly higher number replaces best, so among equal numbers the first in
			// payload order wins.
			if (newer && (best == null || compare(parsed, bestNumbers) > 0)) {
				best = candidate;
				bestNumbers = parsed;
			}
		}
		return best == null ? null : new Update(current, shown(best.number(), minecraft), best.type(), best.url());
	}

	/** The version to show the user: the mod number including a pre-release suffix. */
	private static String shown(String number, String minecraft) {
		// E.g. "mutagen-1.21.5-1.7.0-beta.1-fabric.jar" with Minecraft 1.21.5 becomes "mutagen-
		// -1.7.0-beta.1-fabric", where CLEAN finds "1.7.0-beta.1". With no match the raw number is
		// shown.
		String stripped = number.replace(minecraft, " ").replaceFirst("(?i)\\.jar$", "");
		Matcher matcher = CLEAN.matcher(stripped);
		return matcher.find() ? matcher.group() : number;
	}

	private static List<JsonObject> objects(JsonElement root) {
		List<JsonObject> out = new ArrayList<>();
		if (root == null || !root.isJsonArray()) return out;
		for (JsonElement element : root.getAsJsonArray()) {
			if (element.isJsonObject()) out.add(element.getAsJsonObject());
		}
		return out;
	}

	private static JsonElement parse(String body) {
		try {
			return JsonParser.parseString(body);
		} catch (RuntimeException e) {
			return JsonNull.INSTANCE;
		}
	}

	private static String string(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
	}

	/**
	 * The number part of a version, or null when it has none or a part does not fit an int.
	 * The Minecraft version is removed first, so "1.21.5" inside "…-1.21.5-fabric" is not
	 * misread as the mod number.
	 */
	private static List<Integer> numbers(String version, String minecraft) {
		if (version == null) return null;
		// Only the first run of dotted digits counts, e.g. "1.7.0-beta.1" gives [1, 7, 0]. A part
		// such as 99999999999 overflows parseInt and makes the result null.
		Matcher matcher = NUMBERS.matcher(version.replace(minecraft, " "));
		if (!matcher.find()) return null;
		List<Integer> out = new ArrayList<>();
		try {
			for (String part : matcher.group().split("\\.")) out.add(Integer.parseInt(part));
		} catch (NumberFormatException e) {
			return null;
		}
		return out;
	}

	private static boolean isPreRelease(String version) {
		// Judged on the raw string. Besides the CLEAN suffixes, "snapshot" also counts here.
		return version != null && version.matches("(?i).*-(alpha|beta|rc|pre|snapshot).*");
	}

	private static int compare(List<Integer> a, List<Integer> b) {
		// Missing trailing parts count as 0, so 1.7 equals 1.7.0.
		for (int i = 0; i < Math.max(a.size(), b.size()); i++) {
			int x = i < a.size() ? a.get(i) : 0;
			int y = i < b.size() ? b.get(i) : 0;
			if (x != y) return Integer.compare(x, y);
		}
		return 0;
	}
}
