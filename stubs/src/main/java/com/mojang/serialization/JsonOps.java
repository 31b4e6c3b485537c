// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();
}
