/*
 * Client-side copy of the per-part settings, keyed "mobId:serial" like PartConfig. A missing key
 * counts as enabled, the same as the server default. replaceAll swaps in a whole snapshot at once.
 */
package com.ralneza.mobtrinkets.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PartConfigClientCache {
    public static final Map<String, PartConfig.Entry> ENTRIES = new ConcurrentHashMap<>();

    public static boolean isEnabled(String mobId, PartType part) {
        PartConfig.Entry e = ENTRIES.get(mobId + ":" + part.getSerialName());
        return e == null || e.enabled;
    }

    /**
     * Returns null when no entry has been received, unlike isEnabled, which treats that as
     * enabled.
     */
    public static PartConfig.Entry get(String mobId, PartType part) {
        return ENTRIES.get(mobId + ":" + part.getSerialName());
    }

    /**
     * Clearing and then filling is not one atomic step, so a reader in between sees an empty map,
     * which reads as all parts enabled.
     */
    public static void replaceAll(Map<String, PartConfig.Entry> snapshot) {
        ENTRIES.clear();
        ENTRIES.putAll(snapshot);
    }

    private PartConfigClientCache() {}
}
