// Stand-in for Minecraft's ProjectileUtil (class_1675): finding the entity a segment runs into.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    /**
     * getEntityHitResult: the entity in the box, other than the shooter and passing the filter, whose
     * box the segment from..to meets nearest to from, within the squared distance; null when none.
     */
    public static class_3966 method_18075(class_1297 shooter, class_243 from, class_243 to, class_238 box,
                                          Predicate<class_1297> filter, double maxDistSqr) {
        class_3966 nearest = null;
        double best = maxDistSqr;
        for (class_1297 entity : shooter.method_37908().method_8390(class_1297.class, box, e -> e != shooter && filter.test(e))) {
            // Entity boxes are not grown here; Minecraft widens each by 0.3 before testing the
            // segment.
            Optional<class_243> hit = entity.method_5829().method_992(from, to);
            if (hit.isPresent() && from.method_1025(hit.get()) <= best) {
                best = from.method_1025(hit.get());
                nearest = new class_3966(entity, hit.get());
            }
        }
        return nearest;
    }
}
