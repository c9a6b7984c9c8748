// Stand-in for the LuckPerms plugin (host) behind the real LuckPerms API: user meta in memory,
// the online players' users held loaded, the others loaded on request and cleaned up again.
package luckperms;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;

public final class LuckPermsPlugin
{
    private final Map<UUID, Map<String, String>> meta = new HashMap<>();
    private final Set<UUID> loaded = new HashSet<>();

    private LuckPermsPlugin()
    {
    }

    /** Starts the plugin and registers its API in {@link LuckPermsProvider}, as the plugin does on enable. */
    public static LuckPermsPlugin enable() throws ReflectiveOperationException
    {
        LuckPermsPlugin plugin = new LuckPermsPlugin();
        Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        register.setAccessible(true);
        register.invoke(null, plugin.proxy(LuckPerms.class, null));
        return plugin;
    }

    /** As {@code /lp user <nick> meta set <key> <value>}. */
    public void setMeta(UUID user, String key, String value)
    {
        meta.computeIfAbsent(user, u -> new HashMap<>()).put(key, value);
    }

    /** A player joins: the plugin holds the user loaded. */
    public void join(UUID user)
    {
        loaded.add(user);
    }

    private <T> T proxy(Class<T> type, UUID user)
    {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, method, args) -> answer(method.getName(), user, args)));
    }

    private Object answer(String method, UUID user, Object[] args)
    {
        switch (method)
        {
            case "getUserManager":
                return proxy(UserManager.class, null);
            case "getUser":
                return loaded.contains(args[0]) ? proxy(User.class, (UUID) args[0]) : null;
            // loadUser completes at once here. In LuckPerms it loads from storage and may complete
            // later.
            case "loadUser":
                loaded.add((UUID) args[0]);
                return CompletableFuture.completedFuture(proxy(User.class, (UUID) args[0]));
            case "cleanupUser":
                loaded.remove(((User) args[0]).getUniqueId());
                return null;
            case "getUniqueId":
                return user;
            case "getCachedData":
                return proxy(CachedDataManager.class, user);
            case "getMetaData":
                return proxy(CachedMetaData.class, user);
            case "getMetaValue":
                return meta.getOrDefault(user, Map.of()).get(args[0]);
            default:
                // Any other API call throws here, where LuckPerms would answer it.
                throw new UnsupportedOperationException(method);
        }
    }
}
