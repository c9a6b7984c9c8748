// Stand-in for Minecraft (host): named binary data, strings and nested compounds.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag
{
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Returns this for chaining; Minecraft's put returns the tag it replaced.
     */
    public CompoundTag put(String key, Object value)
    {
        values.put(key, value);
        return this;
    }

    public boolean m_128441_(String key)
    {
        return values.containsKey(key);
    }

    public CompoundTag m_128469_(String key)
    {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public String m_128461_(String key)
    {
        return values.get(key) instanceof String s ? s : "";
    }
}
