// Stand-in for Architectury API's ReloadListenerRegistry: listeners the host runs when the data packs load.
package dev.architectury.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

public final class ReloadListenerRegistry {
    private static final List<class_4013> SERVER_DATA = new ArrayList<>();

    private ReloadListenerRegistry() {
    }

    public static void register(class_3264 type, class_4013 listener) {
        // Listeners of any other pack type are dropped, whereas Architectury registers them too.
        if (type == class_3264.field_14190) SERVER_DATA.add(listener);
    }

    /** The host loads the server's data packs: every listener reads them. */
    public static void reloadServerData(class_3300 resources) {
        for (class_4013 listener : SERVER_DATA) listener.method_14491(resources);
    }
}
