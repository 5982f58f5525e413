/*
 * Interacts with an inventory item to raise run energy when the player is in an instanced region
 * and energy has fallen below the configured energyBoostAt. The first choice is an item whose name
 * starts with a given prefix, used only while no stamina boost is active. The fallback is an item
 * whose lowercased name contains a given text, used whatever the stamina state. run() returns true
 * once it has interacted and a false-valued result otherwise. The static block builds ints and
 * then strings, which run() reads by index.
 */
package bradalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireTitheConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking energy boost", priority = 20)
public class DrinkEnergyBoostTask extends Task {

    private final Client client;
    private final SquireTitheConfig config;

    /**
     * Filled once in the static block; run() uses strings entries as name filters and action
     * names.
     */
    private static String[] strings;
    private static int[] ints;

    // Builds the encoded string table used by run()
    private static void initStrings() {
        // The array length comes from ints[6], so initInts must already have run.
        strings = new String[DrinkEnergyBoostTask.ints[6]];
        DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[0]] = decodeXor("", "");
        DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[1]] = decodeXor("", "");
        DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[2]] = decryptDes("", "");
        DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[3]] = decryptRaw("", "");
        DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[4]] = decryptRaw("", "");
        DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[5]] = decodeXor("", "");
    }

    /**
     * Supplies every table index, the strings array length, the cipher mode and the DES key
     * length.
     */
    private static void initInts() {
        ints = new int[8];
        ints[0] = " ".length() & (" ".length() ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 0x69 ^ 0x6d;
        ints[5] = 0x49 ^ 0x4c;
        ints[6] = 0xa8 ^ 0xb1 ^ (0x22 ^ 0x3d);
        ints[7] = 0x89 ^ 0x81;
    }

    /**
     * Base64-decodes s and XORs each character with the key character at a cycling position,
     * starting from ints[0].
     */
    private static String decodeXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = DrinkEnergyBoostTask.ints[0];
        for (final char c : s3.toCharArray()) {
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    /**
     * Cuts the digest of s2 to ints[7] bytes for the DES key. On any exception it prints the trace
     * and returns null, which then sits in the table.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), DrinkEnergyBoostTask.ints[7]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(DrinkEnergyBoostTask.ints[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Uses the full digest of s2 as the key; ints[2] is two, matching Cipher.DECRYPT_MODE.
     */
    private static String decryptRaw(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(DrinkEnergyBoostTask.ints[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        // initInts must come first because initStrings reads ints for its array size and indices.
        initInts();
        initStrings();
    }

    @Override
    public boolean run() {
        // Outside an instanced region nothing is checked and the task does nothing.
        if (!this.client.isInInstancedRegion()) {
            return DrinkEnergyBoostTask.ints[0] != 0;
        }
        // The test on name prefix strings[5] decides whether to act, but the item actually used is
        // the first one whose name starts with strings[4]. The energy test is strict: with
        // energyBoostAt at 30, energy 29 qualifies and 30 does not.
        if (Inventory.contains(item -> item.getName().startsWith(DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[5]])) && !Movement.isStaminaBoosted() && isLess(Movement.getRunEnergy(), this.config.energyBoostAt())) {
            Inventory.getFirst(item -> item.getName().startsWith(DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[4]])).interact(DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[0]]);
            return DrinkEnergyBoostTask.ints[1] != 0;
        }
        // Only the item name is lowercased; strings[3] and strings[2] are compared as stored. This
        // branch also runs while a stamina boost is active.
        if (Inventory.contains(item -> item.getName().toLowerCase().contains(DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[3]])) && isLess(Movement.getRunEnergy(), this.config.energyBoostAt())) {
            Inventory.getFirst(item -> item.getName().toLowerCase().contains(DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[2]])).interact(DrinkEnergyBoostTask.strings[DrinkEnergyBoostTask.ints[1]]);
            return DrinkEnergyBoostTask.ints[1] != 0;
        }
        return DrinkEnergyBoostTask.ints[0] != 0;
    }

    /**
     * Both values are injected and held only for use in run().
     */
    @Inject
    public DrinkEnergyBoostTask(final Client client, final SquireTitheConfig config) {
        this.client = client;
        this.config = config;
    }
}
