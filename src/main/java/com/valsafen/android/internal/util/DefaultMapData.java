package com.valsafen.android.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Backed by a new HashMap by default. A map passed in is stored as is, not copied.
 */
public class DefaultMapData extends MapData<Map<String, Object>> {
    public DefaultMapData() {
        this(new HashMap<String, Object>());
    }

    public DefaultMapData(Map<String, Object> data) {
        super(data);
    }
}
