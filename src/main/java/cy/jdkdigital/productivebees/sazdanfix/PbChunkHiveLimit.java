package cy.jdkdigital.productivebees.sazdanfix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Лимит числа ульев (блоков) на чанк и множители выхода ресурсов из ульев
 * и центрифуги.
 * <p><b>Подсчёт:</b> обходим BlockEntity загруженного чанка и считаем
 * {@link BeehiveBlockEntity}.
 * <p>Владельца чанка определяет {@link PbClaimHook} через FTB Chunks API,
 * а персональный лимит владельца, если задан, читается из LuckPerms-меты, например:
 * {@code /lp user <nick> meta set productivebees.max_hives_per_chunk 16}.
 * Дефолтные значения живут в {@code config/productivebees-sazdanfix.properties}.
 * Чанки без владельца режутся тем же дефолтом, но игроку показывается
 * отдельное сообщение.
 * <p>Если FTB Chunks не установлен, лимит берётся только из дефолта.
 */
public final class PbChunkHiveLimit {

    /**
     * This is a relative path, resolved against the server's working directory.
     */
    private static final String CONFIG_PATH = "config/productivebees-sazdanfix.properties";
    private static final long CONFIG_RECHECK_MS = 10_000L;
    /**
     * Время следующей проверки <em>существования</em> конфига (дёшево: один
     * {@code File.exists()}). Проверяется чаще, чем {@link #CONFIG_RECHECK_MS},
     * чтобы удалённый файл пересоздавался быстрее полной перечитки.
     */
    private static long nextExistsCheck = 0L;
    private static final long EXISTS_RECHECK_MS = 1_000L;
    private static final int DEFAULT_LIMIT = 8;
    private static final String DEFAULT_META_KEY = "productivebees.max_hives_per_chunk";
    private static final String DEFAULT_MESSAGE = "§cЛимит ульев в этом чанке исчерпан: {count}/{limit}";
    // Сообщение, когда улей ставят в чанке без владельца.
    private static final String DEFAULT_NO_CLAIM_MESSAGE = "§eВы ставите ульи вне привата — без застолбления чанка лимит: {count}/{limit}";
    private static final double DEFAULT_RESOURCE_YIELD_MULTIPLIER = 0.1D;
    private static final double DEFAULT_CENTRIFUGE_YIELD_MULTIPLIER = 1.0D;

    /** Префикс полного id вида ({@code productivebees:<...>}) для разбора {@code EntityTag.type} предмета. */
    private static final String BEE_TYPE_PREFIX = "productivebees:";
    /** Префикс ключа в properties, задающего дополнительный (поверх {@link #resourceYieldMultiplier}) множитель для одной пчелы. */
    private static final String BEE_YIELD_FACTOR_PREFIX = "beeYieldFactor.";

    /**
     * Дополнительный (поверх {@link #resourceYieldMultiplier}) множитель выхода
     * ресурса для конкретных пчёл: id пчелы (без префикса {@code productivebees:})
     * → множитель.
     */
    private static final Map<String, Double> DEFAULT_BEE_YIELD_FACTORS = buildDefaultBeeYieldFactors();

    /**
     * This serves as both the initial in-memory factors and the entries written to a new config
     * file. The map is unmodifiable, and beeYieldFactors holds a mutable copy.
     */
    private static Map<String, Double> buildDefaultBeeYieldFactors() {
        // Порядок вставки сохраняется, чтобы записи в файле конфига шли стабильно.
        Map<String, Double> m = new LinkedHashMap<>();
        m.put("redstone",   3.75D);
        m.put("draconic",   0.75D);
        m.put("ender",      0.75D);
        m.put("lead",       0.6D);
        m.put("fluix",      0.5D);
        m.put("spacial",    0.5D);
        m.put("creeper",    0.5D);
        m.put("lapis",      0.5D);
        m.put("constantan", 0.5D);
        m.put("electrum",   0.5D);
        m.put("gold",       0.5D);
        m.put("invar",      0.5D);
        m.put("nickel",     0.5D);
        m.put("silver",     0.5D);
        m.put("rose_gold",  0.5D);
        m.put("blitz",      0.5D);
        m.put("blizz",      0.5D);
        m.put("draconium",          0.4D);
        m.put("radioactive",        0.4D);
        m.put("wasted_radioactive", 0.4D);
        m.put("blazing_crystal",    0.4D);
        m.put("emeraldite", 0.3D);
        m.put("diamond",    0.3D);
        m.put("emerald",    0.3D);
        m.put("nether_gobber",   0.3D);
        m.put("enderium",   0.3D);
        m.put("netherite",  0.3D);
        m.put("ender_slimy", 0.3D);
        m.put("withered",   0.3D);
        return Collections.unmodifiableMap(m);
    }

    /**
     * Соответствие {@code descriptionId} предмета → id пчелы для предметов,
     * у которых пчелу нельзя определить через {@code EntityTag.type}.
     */
    private static final Map<String, String> ITEM_DESC_ID_BEE_OVERRIDE = buildItemDescIdBeeOverride();

    /**
     * A single entry so far. Extend it for items whose bee is not recorded in EntityTag.
     */
    private static Map<String, String> buildItemDescIdBeeOverride() {
        Map<String, String> m = new HashMap<>();
        m.put("item.productivebees.honeycomb_powdery", "creeper");
        return Collections.unmodifiableMap(m);
    }

    private static long nextConfigCheck = 0L;
    private static long configMtime = Long.MIN_VALUE;
    private static int defaultLimit = DEFAULT_LIMIT;
    private static String metaKey = DEFAULT_META_KEY;
    private static String messageTemplate = DEFAULT_MESSAGE;
    private static String noClaimMessageTemplate = DEFAULT_NO_CLAIM_MESSAGE;
    private static double resourceYieldMultiplier = DEFAULT_RESOURCE_YIELD_MULTIPLIER;
    private static double centrifugeYieldMultiplier = DEFAULT_CENTRIFUGE_YIELD_MULTIPLIER;
    /** id пчелы (без префикса {@code productivebees:}) → доп. множитель выхода поверх {@link #resourceYieldMultiplier}. Начинается с {@link #DEFAULT_BEE_YIELD_FACTORS} и переопределяется/дополняется ключами {@code beeYieldFactor.<id>=<множитель>} при каждой перечитке конфига. */
    private static Map<String, Double> beeYieldFactors = new HashMap<>(DEFAULT_BEE_YIELD_FACTORS);

    /**
     * These are set once on a class-loading failure and never cleared while the server runs.
     */
    private static boolean ftbBroken = false;
    private static boolean lpBroken = false;

    // Кэш рефлексии LuckPerms: API разрешается лениво при первом обращении.
    private static Method lpGet, lpGetUserManager, lpGetUser, lpLoadUser, lpCleanupUser, lpGetCachedData, lpGetMetaData;
    private static volatile Method lpGetMetaValue;

    private PbChunkHiveLimit() {}

    /**
     * Создаёт файл конфига со значениями по умолчанию, если его ещё нет.
     */
    public static void ensureConfig() {
        // Any failure to create the file is ignored. loadConfig then keeps the built-in defaults.
        try {
            File f = new File(CONFIG_PATH);
            if (!f.exists()) {
                writeDefaultConfig(f);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Проверка постановки улья. Аргументы принимаются как {@link Object}.
     *
     * @return {@code true} если блок размещать нельзя (лимит превышен) и его
     *         надо отменить; {@code false} — иначе.
     */
    public static boolean blockHivePlacement(Object level, Object pos, Object player) {
        try {
            // Wrong argument types let the placement go ahead.
            if (!(level instanceof Level) || !(pos instanceof BlockPos)) return false;
            Level lvl = (Level) level;
            if (lvl.m_5776_()) return false;
            BlockPos bp = (BlockPos) pos;
            UUID owner = chunkOwner(lvl, bp);
            int limit = limitFor(owner);
            // A negative limit switches the check off. It can come from the default or from a
            // negative LuckPerms meta for this owner.
            if (limit < 0) return false;
            int count = countHives(lvl, bp);
            // Подсчёт уже включает ставимый улей, поэтому блокируем при count > limit.
            if (count <= limit) return false;
            // Диагностика в консоль сервера: кому принадлежит чанк и какой лимит применён.
            String info;
            try {
                // An arithmetic shift by 4 turns a block coordinate into a chunk coordinate and
                // rounds negatives down. For example, x = -1 gives chunk -1 and x = 17 gives chunk
                // 1.
                info = PbClaimHook.chunkTeamDebug(lvl, bp.m_123341_() >> 4, bp.m_123343_() >> 4);
            } catch (Throwable ig) {
                info = "team-debug-error";
            }
            System.out.println("[sazdanFix hive-limit] pos=" + bp
                    + " owner=" + owner
                    + " defaultLimit=" + defaultLimit
                    + " resolvedLimit=" + limit
                    + " metaKey=" + metaKey
                    + " count=" + count
                    + " | " + info);
            if (player instanceof Player) {
                // Для чанка без владельца — отдельное сообщение.
                String tmpl = owner != null ? messageTemplate : noClaimMessageTemplate;
                String msg = tmpl
                        .replace("{count}", Integer.toString(count - 1))
                        .replace("{limit}", Integer.toString(limit));
                ((Player) player).m_5661_(Component.m_237113_(msg), true);
            }
            return true;
        } catch (Throwable t) {
            // Any failure lets the block be placed instead of cancelling it.
            return false;
        }
    }

    /**
     * Владелец чанка, где стоит блок, либо {@code null}.
     * Без FTB Chunks всегда {@code null}.
     */
    private static UUID chunkOwner(Level level, BlockPos pos) {
        if (ftbBroken) return null;
        try {
            return PbClaimHook.chunkOwner(level, pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        } catch (NoClassDefFoundError e) {
            ftbBroken = true;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /** Число блоков-ульев в загруженном чанке, содержащем pos. */
    private static int countHives(Level level, BlockPos pos) {
        LevelChunk chunk = level.m_46745_(pos);
        // All block entities of the chunk are scanned, over its full height. Anything that is an
        // instance of BeehiveBlockEntity counts, subclasses included.
        if (chunk == null) return 0;
        Map<?, ?> tiles = chunk.m_62954_();
        if (tiles == null) return 0;
        int n = 0;
        for (Object tile : tiles.values()) {
            if (tile instanceof BeehiveBlockEntity) n++;
        }
        return n;
    }

    /**
     * Эффективный лимит: дефолт из конфига, который перекрывается
     * LuckPerms-метой владельца чанка, если она задана. Отрицательный
     * дефолт = -1 = лимит отключён целиком.
     */
    private static int limitFor(UUID owner) {
        loadConfig();
        int limit = defaultLimit;
        if (limit < 0) return -1;
        if (owner != null) {
            Integer metaLimit = luckPermsLimit(owner);
            if (metaLimit != null) limit = metaLimit;
        }
        return limit;
    }

    /**
     * Персональный лимит из LuckPerms-меты {@link #metaKey} для данного UUID,
     * или {@code null}, если LuckPerms недоступен или мета не задана.
     */
    private static Integer luckPermsLimit(UUID owner) {
        if (lpBroken) return null;
        try {
            if (lpGetMetaValue == null) {
                synchronized (PbChunkHiveLimit.class) {
                    if (lpGetMetaValue == null) {
                        Class<?> userManager = Class.forName("net.luckperms.api.model.user.UserManager");
                        Class<?> user = Class.forName("net.luckperms.api.model.user.User");
                        Method get = Class.forName("net.luckperms.api.LuckPermsProvider").getMethod("get");
                        Method getUserManager = Class.forName("net.luckperms.api.LuckPerms").getMethod("getUserManager");
                        Method getUser = userManager.getMethod("getUser", UUID.class);
                        Method loadUser = userManager.getMethod("loadUser", UUID.class);
                        Method cleanupUser = userManager.getMethod("cleanupUser", user);
                        Method getCachedData = user.getMethod("getCachedData");
                        Method getMetaData = Class.forName("net.luckperms.api.cacheddata.CachedDataManager").getMethod("getMetaData");
                        Method getMetaValue = Class.forName("net.luckperms.api.cacheddata.CachedMetaData").getMethod("getMetaValue", String.class);
                        lpGet = get; lpGetUserManager = getUserManager; lpGetUser = getUser; lpLoadUser = loadUser; lpCleanupUser = cleanupUser;
                        // lpGetMetaValue is volatile and assigned last. A thread that sees it
                        // non-null also sees the other cached methods. Keep this order, or the
                        // unsynchronized check above could use null methods.
                        lpGetCachedData = getCachedData; lpGetMetaData = getMetaData; lpGetMetaValue = getMetaValue;
                    }
                }
            }
            Object api = lpGet.invoke(null);
            Object users = api == null ? null : lpGetUserManager.invoke(api);
            if (users == null) return null;
            // Сначала пользователь из кэша LuckPerms.
            Object u = lpGetUser.invoke(users, owner);
            boolean loaded = false;
            // Нет в кэше — подгружаем с коротким таймаутом; загруженного потом выгружаем.
            if (u == null) {
                try {
                    Object future = lpLoadUser.invoke(users, owner);
                    if (future instanceof CompletableFuture) {
                        // This blocks the calling thread for at most 200 ms. On a timeout or error
                        // the user stays null, and the default limit applies.
                        u = ((CompletableFuture<?>) future).get(200, TimeUnit.MILLISECONDS);
                        loaded = u != null;
                    }
                } catch (Throwable ignored) {
                    u = null;
                }
            }
            if (u == null) return null;

            Object cd = lpGetCachedData.invoke(u);
            Object md = cd == null ? null : lpGetMetaData.invoke(cd);
            Object v = md == null ? null : lpGetMetaValue.invoke(md, metaKey);
            // Only a user loaded by this call is cleaned up. Users already in the LuckPerms cache
            // are left in place. The meta value is read before the cleanup.
            if (loaded) {
                try { lpCleanupUser.invoke(users, u); } catch (Throwable ignored) { }
            }
            if (!(v instanceof String)) return null;
            // A meta that is not an integer falls through to NumberFormatException and null, so
            // the default limit is used.
            return Integer.parseInt(((String) v).trim());
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException can only come from the first resolution, and it disables
            // LuckPerms for good. A missing method does not set the flag, so resolution is retried
            // on every call.
            lpBroken = true;
            return null;
        } catch (NumberFormatException e) {
            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Подхватывает изменения конфига на лету, без рестарта сервера — через
     * проверку mtime с
     * ограниченной частотой (не чаще {@link #CONFIG_RECHECK_MS}). Отсутствующий
     * ключ сохраняет предыдущее значение (а не теряет его).
     */
    private static void loadConfig() {
        try {
            File f = new File(CONFIG_PATH);
            long now = System.currentTimeMillis();

            // Отдельная, более частая проверка существования: пропавший файл
            // пересоздаётся, не дожидаясь следующей перечитки.
            if (now >= nextExistsCheck) {
                // The existence check runs at most once per second. A deleted file is rewritten
                // with defaults, and the next reread loads those defaults.
                nextExistsCheck = now + EXISTS_RECHECK_MS;
                if (!f.exists()) {
                    writeDefaultConfig(f);
                }
            }

            // A full reread happens at most every 10 s, and only when the modification time
            // changed. The initial values (0 and Long.MIN_VALUE) force a read on the first call.
            if (now < nextConfigCheck) return;
            nextConfigCheck = now + CONFIG_RECHECK_MS;
            long mtime = f.lastModified();
            if (mtime == configMtime) return;
            // The time is recorded before parsing. If the read fails, the file is not read again
            // until it changes once more.
            configMtime = mtime;

            Properties p = new Properties();
            InputStream in = new FileInputStream(f);
            try {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
            String raw = p.getProperty("maxHivesPerChunk");
            if (raw != null) {
                try {
                    // A value that is not an integer keeps the previous limit.
                    defaultLimit = Integer.parseInt(raw.trim());
                } catch (NumberFormatException ignored) {
                }
            }
            String mk = p.getProperty("luckPermsHiveMetaKey");
            // Blank values are ignored for all three keys. Only the meta key is trimmed, and
            // message templates keep their spaces.
            if (mk != null && !mk.trim().isEmpty()) metaKey = mk.trim();
            String mt = p.getProperty("chunkFullMessage");
            if (mt != null && !mt.isEmpty()) messageTemplate = mt;
            String nc = p.getProperty("noClaimMessage");
            if (nc != null && !nc.isEmpty()) noClaimMessageTemplate = nc;

            // Множители выхода читаются независимо от лимита ульев.
            resourceYieldMultiplier = parseYieldValue(p.getProperty("resourceYieldMultiplier"), resourceYieldMultiplier);
            centrifugeYieldMultiplier = parseYieldValue(p.getProperty("centrifugeYieldMultiplier"), centrifugeYieldMultiplier);
            // Ключи beeYieldFactor.<id>=<множитель>: id пчелы содержится в имени ключа.
            for (String key : p.stringPropertyNames()) {
                if (!key.startsWith(BEE_YIELD_FACTOR_PREFIX)) continue;
                String beeId = key.substring(BEE_YIELD_FACTOR_PREFIX.length());
                if (beeId.isEmpty()) continue;
                // An unparsable value keeps the current factor for that bee, or 1.0 for a new id.
                double fallback = beeYieldFactors.getOrDefault(beeId, 1.0D);
                beeYieldFactors.put(beeId, parseYieldValue(p.getProperty(key), fallback));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * @param raw значение ключа из {@code .properties} (может быть {@code null}).
     * @param fallback значение, действующее при {@code null}ном/нечисловом/отрицательном/бесконечном {@code raw}.
     */
    private static double parseYieldValue(String raw, double fallback) {
        if (raw == null) return fallback;
        try {
            double v = Double.parseDouble(raw.trim());
            // NaN, infinity and negative numbers are rejected. Zero is accepted and cuts output to
            // nothing.
            return Double.isFinite(v) && v >= 0D ? v : fallback;
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * Множитель выхода из ульев и гнёзд (по умолчанию 0.1).
     */
    public static double getResourceYieldMultiplier() {
        loadConfig();
        return resourceYieldMultiplier;
    }

    /**
     * Множитель на выходе центрифуги (по умолчанию 1.0).
     */
    public static double getCentrifugeYieldMultiplier() {
        loadConfig();
        return centrifugeYieldMultiplier;
    }

    /**
     * Масштабирует число предметов выхода улья/гнезда. Итоговый множитель =
     * {@link #resourceYieldMultiplier} x {@link #beeYieldFactor}(пчела из {@code beeStack}).
     */
    public static int scaleYield(int count, RandomSource random, ItemStack beeStack) {
        return scale(count, random, true, beeYieldFactor(beeStack));
    }

    /** Масштабирует выход центрифуги только глобальным множителем центрифуги. */
    public static int scaleCentrifugeYield(int count, RandomSource random) {
        // Per-bee factors apply only to hive output, never to the centrifuge.
        return scale(count, random, false, 1D);
    }

    /**
     * Доп. множитель конкретной пчелы по стаку предмета: сначала по
     * {@code EntityTag.type}, иначе по {@code descriptionId} через
     * {@link #ITEM_DESC_ID_BEE_OVERRIDE}. Если пчелу определить не удалось — 1.0.
     */
    private static double beeYieldFactor(ItemStack beeStack) {
        try {
            loadConfig();
            String beeId = null;
            CompoundTag tag = beeStack.m_41783_();
            if (tag != null && tag.m_128441_("EntityTag")) {
                CompoundTag entity = tag.m_128469_("EntityTag");
                if (entity.m_128441_("type")) {
                    String type = entity.m_128461_("type");
                    // Only ids with the productivebees: prefix are used. Other namespaces fall
                    // through to the descriptionId table.
                    if (type != null && type.startsWith(BEE_TYPE_PREFIX)) {
                        beeId = type.substring(BEE_TYPE_PREFIX.length());
                    }
                }
            }
            if (beeId == null) {
                Item item = beeStack.m_41720_();
                String descId = item == null ? null : item.m_5524_();
                beeId = descId == null ? null : ITEM_DESC_ID_BEE_OVERRIDE.get(descId);
            }
            if (beeId == null) return 1D;
            Double factor = beeYieldFactors.get(beeId);
            // Bees without an entry get 1.0, which means only the global multiplier applies.
            return factor != null ? factor.doubleValue() : 1D;
        } catch (Throwable t) {
            return 1D;
        }
    }

    /**
     * Умножает {@code count} на итоговый множитель (resource/centrifuge x
     * beeFactor). При множителе 1.0 значение возвращается как есть; иначе
     * берётся целая часть, а дробная часть даёт ещё один предмет с
     * соответствующей вероятностью.
     */
    private static int scale(int count, RandomSource random, boolean isHiveYield, double beeFactor) {
        try {
            loadConfig();
            double baseMultiplier = isHiveYield ? resourceYieldMultiplier : centrifugeYieldMultiplier;
            double multiplier = baseMultiplier * beeFactor;
            // An exact 1.0 returns count unchanged, with no random draw.
            if (multiplier == 1D) return count;
            double expected = count * multiplier;
            // Example: count 3 with 0.1 x 3.75 gives an expected value of 1.125. That yields 1
            // item, plus a second one with a chance of 1250 in 10000 (12.5 %). Fractions below
            // 0.00005 round to 0 and never add an item.
            int out = (int) Math.floor(expected);
            double frac = expected - out;
            if (frac > 0D) {
                // Вероятность дробной части с точностью до 1/10000.
                int chance = (int) Math.round(frac * 10000D);
                if (chance > 0 && random.m_188503_(10000) < chance) {
                    out++;
                }
            }
            // Negative results are clamped to zero.
            return Math.max(0, out);
        } catch (Throwable t) {
            // On any failure the unscaled count is returned.
            return count;
        }
    }

    /**
     * This is only called when the file is missing. Any existing content would be overwritten, and
     * errors are swallowed.
     */
    private static void writeDefaultConfig(File f) {
        try {
            File parent = f.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            PrintWriter w = new PrintWriter(
                    new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8));
            try {
                w.println("# ProductiveBees sazdanFix: limit chisla ulyev/gnyozd (blokov) na chank.");
                w.println("# Schitayutsya i vanilnye (beehive/bee_nest), i modovye bloki uley.");
                w.println("# maxHivesPerChunk: -1 otklyuchaet limit polnostyu.");
                w.println("maxHivesPerChunk=" + DEFAULT_LIMIT);
                w.println("# luckPermsHiveMetaKey: meta-noda LuckPerms s personalnym limitom.");
                w.println("# Primer: /lp user <nik> meta set " + DEFAULT_META_KEY + " 16");
                w.println("luckPermsHiveMetaKey=" + DEFAULT_META_KEY);
                w.println("# chunkFullMessage: tekst v chat/actionbar, kogda limit sorabotal V PRIVATE");
                w.println("# (chank zaklejmen cherez FTB Chunks).");
                w.println("# Podstanovki: {count} - tekushchee chislo ulyev, {limit} - deystvuyushchiy limit.");
                w.println("# section-znak (paragraph sign) v nachale stroki zadayot tsvet teksta (vanilnye tsvetovye kody).");
                w.println("chunkFullMessage=" + DEFAULT_MESSAGE);
                w.println("# noClaimMessage: tekst v chat/actionbar, kogda limit sorabotal VNE PRIVATA");
                w.println("# (chank NE zaklejmen) - pokazyvaetsya lyubomu igroku, lyuboj roli.");
                w.println("# Te zhe podstanovki {count}/{limit}.");
                w.println("noClaimMessage=" + DEFAULT_NO_CLAIM_MESSAGE);
                w.println("# resourceYieldMultiplier: mnozhitel kolichestva iz uliev/gnyozd (bee_produce).");
                w.println("# 1.0 = original vyhod moda (kak v vanilnom ProductiveBees).");
                w.println("# Default 0.1 sohranyaet tekushiy (do 0.0.22) uroven vydachi posle togo,");
                w.println("# kak v etoy sborke vosstanovleny original'nye 'chance' v recipe JSON.");
                w.println("resourceYieldMultiplier=" + DEFAULT_RESOURCE_YIELD_MULTIPLIER);
                w.println("# centrifugeYieldMultiplier: mnozhitel kolichestva na vyhode tsentrifugi.");
                w.println("# 1.0 = original'nyy vyhod (istoricheskiy nerf tsentrifugu ne zatragival).");
                w.println("centrifugeYieldMultiplier=" + DEFAULT_CENTRIFUGE_YIELD_MULTIPLIER);
                w.println("# beeYieldFactor.<id>: personalnyy dop.mnozhitel DLYA KONKRETNOY pchely (id bez");
                w.println("# prefiksa 'productivebees:'), primenyaetsya POVERH resourceYieldMultiplier");
                w.println("# (peremnozhayutsya). 1.0 = bez dopolnitelnogo izmeneniya. Mozhno dobavit lyuboy");
                w.println("# svoy id, ne tolko iz spiska nizhe.");
                w.println("# sazdanFix 0.0.34: eti 29 znacheniy vosstanavlivayut effektivnyy shans vydachi");
                w.println("# TOCHNO takim, kakim on byl na sazdanFix0.0.21 (do vosstanovleniya original'nyh");
                w.println("# 'chance' v 0.0.22) - u etih 29 sot istoricheskiy nerf byl NE rovno x10, kak u");
                w.println("# ostal'nyh 176 (tochnoe sovpadenie s 0.0.21 garantirovano tolko pri default");
                w.println("# resourceYieldMultiplier=0.1 - esli menyaete ego, pereschitayte i eti znacheniya).");
                // LinkedHashMap order keeps these lines in the same order as the defaults table.
                for (Map.Entry<String, Double> e : DEFAULT_BEE_YIELD_FACTORS.entrySet()) {
                    w.println(BEE_YIELD_FACTOR_PREFIX + e.getKey() + "=" + e.getValue());
                }
            } finally {
                w.close();
            }
        } catch (Throwable ignored) {
        }
    }
}
