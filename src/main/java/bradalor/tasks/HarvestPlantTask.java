package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameObject;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
    name = "Harvesting Plant"
)
public class HarvestPlantTask extends TitheTask {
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

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0xBF ^ 0xA4) & ~(0xAD ^ 0xB6);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x5E ^ 0x56;
    }

    // Base64-decodes the text and decrypts it with DES, keyed by a digest of the key
    private static String cryptoMap(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        TileObject plant;
        if (isNotNull(farm.findByAction(strings[constants[0]]))) {
            return constants[0] != 0;
        } else {
            plant = farm.findByAction(strings[constants[1]]);
            if (isNull(plant)) {
                return constants[0] != 0;
            } else {
                plant.interact(strings[constants[2]]);
                if (isNonZero(((GameObject) plant).getWorldArea().isInMeleeDistance(Players.getLocal().getWorldArea()) ? constants[1] : constants[0])) {
                    sleep(constants[2]);
                }

                return constants[1] != 0;
            }
        }
    }

    @Inject
    protected HarvestPlantTask(BradaLorController farm) {
        super(farm);
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = idMap("", "");
        strings[constants[1]] = cryptoMap("", "");
        strings[constants[2]] = idMap("", "");
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static String[] strings;
    static {
        initConstants();
        initStrings();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static int[] constants;
}
