package net.melrenex.mutagen.update;

import dev.architectury.event.events.client.ClientTickEvent;

import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_310;

/** Shows a clickable "update available" message a while after joining a world. */
public final class UpdateNotifier {
	private static final int DELAY_TICKS = 100; // 5 seconds at 20 TPS

	private static int worldTicks;
	private static boolean shown;

	private UpdateNotifier() {
	}

	public static void init() {
		ClientTickEvent.CLIENT_POST.register(UpdateNotifier::tick);
	}

	private static void tick(class_310 minecraft) {
		// Shown once per game session. Leaving a world resets the delay but never this flag.
		if (shown) return;
		if (minecraft.field_1724 == null || minecraft.field_1687 == null) {
			worldTicks = 0;
			return;
		}
		// result() is already null when the check is disabled/offline, so nothing runs then either.
		UpdateChecker.Update update = UpdateChecker.result();
		// Ticks only count once a result exists, so if the check finishes after the join, the
		// delay runs from that point.
		if (update == null || ++worldTicks < DELAY_TICKS) return;
		shown = true;

		class_2583 link = class_2583.field_24360
				// The color tells the channel apart: green release, yellow alpha or beta.
				.method_10977(update.type() == UpdateChecker.Type.RELEASE ? class_124.field_1060 : class_124.field_1054)
				.method_10958(new class_2558(class_2558.class_2559.field_11749, update.url()))
				.method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470(update.url())));
		minecraft.field_1705.method_1743().method_1812(
				class_2561.method_43469("mutagen.update.available" + update.type().key(),
						UpdateChecker.MOD_NAME, update.latest(), update.current())
						.method_27696(link));
	}
}
