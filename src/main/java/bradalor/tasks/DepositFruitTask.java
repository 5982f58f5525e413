/*
 * Decides when configured fruit in the inventory should be handed in, and issues the interaction
 * that does it. run() keeps needsDeposit across calls as a two-level switch: a count above
 * depositFruitAt turns it on, and only a count under ints[2] turns it off, so handing in continues
 * as the count falls. When handing in, it first interacts with matching inventory items and
 * reaches for the nearest named tile object only once none remain. The static block fills ints
 * before strings, because every index, size and cipher mode comes from ints.
 */
package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Depositing fruit", priority = 1000, blocking = true)
public class DepositFruitTask extends TitheTask {

    private final SquireTitheConfig config;
    private final Client client;
    /**
     * Persists between run() calls and is left unchanged when the count lies between the two
     * thresholds.
     */
    private boolean needsDeposit;

    /**
     * Both tables are static and filled once during class initialization; run() reads entries only
     * by index.
     */
    private static String[] strings;
    private static int[] ints;

    /**
     * Must run before initStrings, which sizes its array with ints[6] and looks up its indices and
     * cipher settings here.
     */
    private static void initInts() {
        ints = new int[8];
        ints[0] = " ".length();
        ints[1] = (176 + 192 - 211 + 95 ^ 182 + 166 - 184 + 27) & (2 ^ 0x29 ^ (0x64 ^ 0xc) ^ -" ".length());
        ints[2] = 0xc8 ^ 0xa4 ^ (0x9b ^ 0x93);
        ints[3] = "  ".length();
        ints[4] = "   ".length();
        ints[5] = 0x72 ^ 0x48 ^ (0x9b ^ 0xa5);
        ints[6] = 0x9a ^ 0xa6 ^ (0x5d ^ 0x64);
        ints[7] = 0xa8 ^ 0xa0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    // Builds the encoded string table used by run()
    private static void initStrings() {
        strings = new String[DepositFruitTask.ints[6]];
        DepositFruitTask.strings[DepositFruitTask.ints[1]] = decodeXor("", "");
        DepositFruitTask.strings[DepositFruitTask.ints[0]] = decryptRaw("", "");
        DepositFruitTask.strings[DepositFruitTask.ints[3]] = decryptRaw("", "");
        DepositFruitTask.strings[DepositFruitTask.ints[4]] = decryptDes("", "");
        DepositFruitTask.strings[DepositFruitTask.ints[5]] = decodeXor("", "");
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    /**
     * Base64-decodes s into text, then XORs each character with the key character at position n,
     * cycling through s2 with the modulo; n starts at ints[1].
     */
    private static String decodeXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = DepositFruitTask.ints[1];
        for (final char c : s3.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if ("   ".length() >= (0xf7 ^ 0x8e ^ (0xbb ^ 0xc6))) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    /**
     * Hashes s2 with a MessageDigest and uses the whole digest as the key bytes, then decrypts the
     * Base64-decoded s; ints[3] is two, the value of Cipher.DECRYPT_MODE. Any exception is printed
     * and null is returned, so that table entry ends up null.
     */
    private static String decryptRaw(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(DepositFruitTask.ints[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    /**
     * Works like decryptRaw, except that Arrays.copyOf cuts the digest to ints[7] bytes before it
     * becomes the DES key.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), DepositFruitTask.ints[7]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(DepositFruitTask.ints[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        // Order matters: initStrings reads ints while it fills strings.
        initInts();
        initStrings();
    }

    @Override
    public boolean run() {
        // A one-element name array holding the configured fruit's produce name, used as the filter
        // for Inventory.getCount.
        final String[] fruitNames = new String[DepositFruitTask.ints[0]];
        fruitNames[DepositFruitTask.ints[1]] = this.config.fruit().getProduce().getName();
        final int count = Inventory.getCount(DepositFruitTask.ints[0] != 0, fruitNames);
        // Start depositing above the configured amount, stop once fewer than the threshold remain
        if (isGreater(count, this.config.depositFruitAt())) {
            this.needsDeposit = (DepositFruitTask.ints[0] != 0);
            "".length();
            if (" ".length() == 0) {
                return ((0x1b ^ 0x26) & ~(0x39 ^ 4)) != 0;
            }
        }
        else if (isLess(count, DepositFruitTask.ints[2])) {
            this.needsDeposit = (DepositFruitTask.ints[1] != 0);
        }
        // Even with no deposit pending, the task goes on if the first item whose name ends with
        // strings[5] exists, matches the configured fruit and the fruit count is nonzero;
        // otherwise it reports no work.
        if (!this.needsDeposit) {
            final Item first = Inventory.getFirst(item -> item.getName().endsWith(DepositFruitTask.strings[DepositFruitTask.ints[5]]));
            if (!isNonNull(first) || !this.config.fruit().matches(first) || isZero(count)) {
                return DepositFruitTask.ints[1] != 0;
            }
        }
        // Waits while inside an instanced region unless the count of empty patches equals the
        // rotation length; outside an instanced region this check never holds the task back.
        if (isNotEqual(this.farm.countEmptyPatches(), this.farm.getRotationLength()) && this.client.isInInstancedRegion()) {
            return DepositFruitTask.ints[1] != 0;
        }
        // Every item whose name contains strings[4] gets action strings[1]. The method then
        // returns true without touching the object, so that step happens on a later call once no
        // such item remains.
        final List<Item> all = Inventory.getAll(item -> item.getName().contains(DepositFruitTask.strings[DepositFruitTask.ints[4]]));
        if (isPositive(all.size())) {
            final Iterator<Item> iterator = all.iterator();
            while (iterator.hasNext()) {
                iterator.next().interact(DepositFruitTask.strings[DepositFruitTask.ints[1]]);
                "".length();
                if (" ".length() > (0x12 ^ 0x16)) {
                    return ((0x1d ^ 0xd) & ~(0x6b ^ 0x7b)) != 0;
                }
            }
            return DepositFruitTask.ints[0] != 0;
        }
        final String[] objectNames = new String[DepositFruitTask.ints[0]];
        objectNames[DepositFruitTask.ints[1]] = DepositFruitTask.strings[DepositFruitTask.ints[0]];
        // A null result means no object named strings[0] was found, and the task reports no work
        // this call.
        final TileObject nearest = TileObjects.getNearest(objectNames);
        if (isNull(nearest)) {
            return DepositFruitTask.ints[1] != 0;
        }
        nearest.interact(DepositFruitTask.strings[DepositFruitTask.ints[3]]);
        return DepositFruitTask.ints[0] != 0;
    }

    /**
     * The controller goes to TitheTask, which supplies the farm used in run().
     */
    @Inject
    protected DepositFruitTask(final BradaLorController bradaLorController, final SquireTitheConfig config, final Client client) {
        super(bradaLorController);
        this.config = config;
        this.client = client;
    }
}
