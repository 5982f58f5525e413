package bradalor.tasks;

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
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
    name = "Getting new seeds",
    priority = 500,
    blocking = true
)
public class GetSeedsTask extends TitheTask {
    private static int[] constants;
    private final Client client;
    private final SquireTitheConfig config;
    private static String[] strings;
    private static boolean isAtLeast(int value, int other) {
        return value >= other;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isGreater(int value, int other) {
        return value > other;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    private static final int SEED_AMOUNT;

    // Base64-decodes the text and XORs it with the repeating key
    private static String idMap(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants[0];

        while(isLess(index, length)) {
            char current = chars[index];
            builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(builder);
    }

    public boolean run() {
        if (isNotEqual(farm.countEmptyPatches(), farm.getRotationLength()) && isNonZero(client.isInInstancedRegion() ? constants[3] : constants[0])) {
            return constants[0] != 0;
        } else if (isGreater(Vars.getBit(constants[1]), POINTS_LIMIT)) {
            return constants[0] != 0;
        } else {
            Item seeds = Inventory.getFirst((item) -> {
                return item.getName().endsWith(strings[constants[8]]);
            });
            if (isNotNull(seeds) && isAtLeast(seeds.getQuantity(), farm.countEmptyPatches()) && isNonZero(client.isInInstancedRegion() ? constants[3] : constants[0])) {
                if (isZero(this.config.fruit().isSeed(seeds) ? constants[3] : constants[0])) {
                    return constants[0] != 0;
                }

                if (isNonZero(Inventory.contains((item) -> {
                    return item.getName().endsWith(strings[constants[7]]);
                }) ? constants[3] : constants[0])) {
                    return constants[0] != 0;
                }
            }

            int index;
            TileObject nearest;
            if (isZero(client.isInInstancedRegion() ? constants[3] : constants[0]) && !isNotNull(seeds)) {
                if (isNonZero(Dialog.isEnterInputOpen() ? constants[3] : constants[0])) {
                    Dialog.enterAmount(SEED_AMOUNT);
                    return constants[3] != 0;
                }

                index = constants[0];
                String[] names = new String[constants[3]];
                names[index] = strings[constants[5]];
                nearest = TileObjects.getNearest(names);
                if (isNonZero(Dialog.isViewingOptions() ? constants[3] : constants[0])) {
                    Dialog.chooseOption(this.config.fruit().getSeed().ordinal());
                } else if (isNull(nearest)) {
                    return constants[0] != 0;
                } else {
                    nearest.interact(strings[constants[6]]);
                }

                return constants[3] != 0;
            } else {
                index = constants[0];
                String[] names = new String[constants[3]];
                names[index] = strings[constants[0]];
                nearest = TileObjects.getNearest(names);
                if (isNull(nearest)) {
                    return constants[0] != 0;
                }

                nearest.interact(strings[constants[3]]);
                return constants[3] != 0;
            }
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    // Base64-decodes the text and decrypts it with DES, keyed by a digest of the key
    private static String cryptoMap(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotEqual(int value, int other) {
        return value != other;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = (0x85 ^ 0xB6 ^ (0x8C ^ 0xB9)) & (0x41 ^ 0x22 ^ (0x78 ^ 0x1D) ^ -" ".length());
        constants[1] = ~0x4C20 & 0x5F3D;
        constants[2] = ~0x4809 & 0x4B8D;
        constants[3] = " ".length();
        constants[4] = ~0x50CA & 0x77DA;
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 0x52 ^ 0x5D ^ 0x14 ^ 0x1F;
        constants[8] = 0x71 ^ 0x74;
        constants[9] = 0x8C ^ 0x8A;
        constants[10] = 43 + 95 - -5 + 28 ^ 3 + 87 - 11 + 84;
    }

    private static void initStrings() {
        strings = new String[constants[9]];
        strings[constants[0]] = idMap("", "");
        strings[constants[3]] = cryptoMap("", "");
        strings[constants[5]] = idMap("", "");
        strings[constants[6]] = cryptoMap("", "");
        strings[constants[7]] = flowMap("", "");
        strings[constants[8]] = cryptoMap("", "");
    }

    static {
        initConstants();
        initStrings();
        SEED_AMOUNT = constants[4];
        POINTS_LIMIT = constants[2];
    }

    @Inject
    protected GetSeedsTask(BradaLorController farm, SquireTitheConfig config, Client client) {
        super(farm);
        this.config = config;
        this.client = client;
    }

    private static final int POINTS_LIMIT;

    // Base64-decodes the text and decrypts it, keyed by a digest of the key
    private static String flowMap(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
