/*
 * Checks the config written on server start: with no file, the handler writes every default key,
 * and an existing file is left exactly as it was.
 */
package cy.jdkdigital.productivebees.sazdanfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import net.minecraftforge.event.server.ServerStartingEvent;
import org.junit.jupiter.api.Test;

class ServerStartTest
{
    private static final Path CONFIG = Path.of("config/productivebees-sazdanfix.properties");

    @Test
    void serverStartWritesEveryDefaultKey() throws IOException
    {
        // Removing the file makes the handler write the defaults.
        Files.deleteIfExists(CONFIG);
        PbHiveEvents.onServerStarting(new ServerStartingEvent());
        Properties p = new Properties();
        try (Reader in = Files.newBufferedReader(CONFIG))
        {
            p.load(in);
        }
        assertEquals("8", p.getProperty("maxHivesPerChunk"));
        assertEquals("productivebees.max_hives_per_chunk", p.getProperty("luckPermsHiveMetaKey"));
        // Only the ending is checked, so the message wording may change.
        assertTrue(p.getProperty("chunkFullMessage").endsWith("{count}/{limit}"));
        assertTrue(p.getProperty("noClaimMessage").endsWith("{count}/{limit}"));
        assertEquals("0.1", p.getProperty("resourceYieldMultiplier"));
        assertEquals("1.0", p.getProperty("centrifugeYieldMultiplier"));
        assertEquals("3.75", p.getProperty("beeYieldFactor.redstone"));
        // Counts the keys only by prefix, so any 29 bee factor keys pass.
        assertEquals(29, p.stringPropertyNames().stream().filter(k -> k.startsWith("beeYieldFactor.")).count());
    }

    @Test
    void serverStartLeavesAnExistingConfigAlone() throws IOException
    {
        Files.createDirectories(CONFIG.getParent());
        // One key only; the file stays that way, so missing defaults are not added to a file that
        // exists.
        Files.writeString(CONFIG, "maxHivesPerChunk=5\n");
        PbHiveEvents.onServerStarting(new ServerStartingEvent());
        assertEquals("maxHivesPerChunk=5\n", Files.readString(CONFIG));
    }
}
