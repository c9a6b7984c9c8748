/*
 * Checks yield scaling: hive output times the bee's factor times the resource multiplier, with the
 * bee taken from a honeycomb's tag or its item, a fraction rounded by chance, and centrifuge
 * output times its own multiplier.
 */
package cy.jdkdigital.productivebees.sazdanfix;

import static example.ForgeServerExample.honeycombOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class YieldTest
{
    /**
     * No tag, so the bee has to come from the item's description id.
     */
    private static final ItemStack POWDERY = new ItemStack(new Item("item.productivebees.honeycomb_powdery"), null);
    private final RandomSource random = new RandomSource(7L);

    @BeforeAll
    static void writeConfig() throws Exception
    {
        Path config = Path.of("config/productivebees-sazdanfix.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "resourceYieldMultiplier=0.5\ncentrifugeYieldMultiplier=1.5\nbeeYieldFactor.redstone=3\n");
    }

    @Test
    void hiveYieldIsScaledByTheBeeFactorFromTheTagOrTheItemTimesTheResourceMultiplier()
    {
        assertEquals(15, PbChunkHiveLimit.scaleYield(10, random, honeycombOf("productivebees:redstone")));
        // Iron is not in the file, and 10 × f × 0.5 = 5 gives it a factor of 1.
        assertEquals(5, PbChunkHiveLimit.scaleYield(10, random, honeycombOf("productivebees:iron")));
        // honeycomb_powdery is a creeper bee's: default factor 0.5.
        assertEquals(2, PbChunkHiveLimit.scaleYield(8, random, POWDERY));
    }

    @Test
    void fractionGivesTheFloorOrOneMoreAtItsOdds()
    {
        TreeSet<Integer> seen = new TreeSet<>();
        int total = 0;
        for (int i = 0; i < 2000; i++)
        {
            // 1 × 0.5 × 0.5 = 0.25: 0 three times in four, 1 once, about 500 over 2000 draws.
            int out = PbChunkHiveLimit.scaleYield(1, random, POWDERY);
            seen.add(out);
            total += out;
        }
        assertEquals("[0, 1]", seen.toString());
        assertTrue(total > 400 && total < 600, "about a quarter of 2000 draws: " + total);
    }

    @Test
    void centrifugeYieldIsScaledByTheCentrifugeMultiplier()
    {
        // 4 × 1.5 = 6.
        assertEquals(6, PbChunkHiveLimit.scaleCentrifugeYield(4, random));
    }
}
