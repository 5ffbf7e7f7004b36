/*
 * Each client post-tick counts ticks while both client fields checked in tick are set, and after
 * 60 ticks it posts one gold chat message per join, unless method_1493 returns true. A disabled
 * config flag suppresses the message for that join. The message embeds a clickable, hoverable
 * "Ko-fi" link and is a welcome the first time a save folder or server address is seen, otherwise
 * a support ask. Seen ids live in a lazily loaded set and are appended to a text file in the
 * config folder. Both state fields reset whenever either client field is null, so every rejoin
 * starts over.
 */
package net.melrenex.mutagen.update;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.platform.Platform;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.melrenex.mutagen.MutagenConfig;
import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5218;
import net.minecraft.class_642;

/** Shows a gold Ko-fi support message three seconds after joining a world. */
public final class SupportNotifier {
	public static final String URL = "https://donate.example/author";
	private static final String MOD_NAME = "Mutagen";
	private static final int DELAY_TICKS = 60; // 3 seconds at 20 TPS

	private static int worldTicks;
	private static boolean shownInThisWorld;
	private static Set<String> seen;

	private SupportNotifier() {
	}

	public static void init() {
		ClientTickEvent.CLIENT_POST.register(SupportNotifier::tick);
	}

	private static void tick(class_310 minecraft) {
		// Resetting here is what lets a later join count up and show the message again.
		if (minecraft.field_1724 == null || minecraft.field_1687 == null) {
			worldTicks = 0;
			shownInThisWorld = false;
			return;
		}
		// Disconnect/reconnect is another world join.
		if (shownInThisWorld || minecraft.method_1493() || ++worldTicks < DELAY_TICKS) {
			return;
		}
		// Marked before the config check so a disabled message is not retried each tick;
		// firstVisit then never runs, so that world is not recorded.
		shownInThisWorld = true;
		if (!MutagenConfig.get().showSupportMessage) {
			return;
		}

		class_2561 kofi = class_2561.method_43470("Ko-fi").method_27696(class_2583.field_24360
				.method_10977(class_124.field_1075)
				.method_30938(true)
				.method_10958(new class_2558(class_2558.class_2559.field_11749, URL))
				.method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43471("mutagen.support.hover"))));
		// First time a world is seen (by us, ever): a welcome instead of the support ask.
		String key = firstVisit(minecraft) ? "mutagen.welcome" : "mutagen.support.message";
		minecraft.field_1705.method_1743().method_1812(
				class_2561.method_43469(key, MOD_NAME, kofi).method_27692(class_124.field_1065));
	}

	/** True only the first time this world/server is ever seen; remembered on disk. */
	private static boolean firstVisit(class_310 minecraft) {
		String id = worldId(minecraft);
		if (id == null) return false;

		Path file = Platform.getConfigFolder().resolve("mutagen-seen-worlds.txt");
		// The file is read once per session; a read failure leaves the set empty, so known worlds
		// may count as new.
		if (seen == null) {
			seen = new HashSet<>();
			try {
				if (Files.exists(file)) seen.addAll(Files.readAllLines(file, StandardCharsets.UTF_8));
			} catch (IOException ignored) {
			}
		}

		// A duplicate id returns false; a failed write still returns true, so the welcome can
		// recur next session.
		if (!seen.add(id)) return false;
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, List.of(id), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException ignored) {
		}
		return true;
	}

	/** Stable id of the current save (singleplayer folder) or server address (multiplayer). */
	private static String worldId(class_310 minecraft) {
		if (minecraft.method_1576() != null) {
			Path root = minecraft.method_1576().method_27050(class_5218.field_24188).toAbsolutePath().normalize();
			// Only the folder name counts, so ".../saves/Alpha" becomes "world:Alpha", shared by
			// any save named Alpha.
			return root.getFileName() == null ? null : "world:" + root.getFileName();
		}
		class_642 server = minecraft.method_1558();
		// Lowercasing with Locale.ROOT makes "ABC" and "abc" one id.
		return server == null || server.field_3761 == null ? null : "server:" + server.field_3761.toLowerCase(Locale.ROOT);
	}
}
