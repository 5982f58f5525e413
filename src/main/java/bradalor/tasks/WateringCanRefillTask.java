package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.bradalor.SquireBradaLor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Refilling Watering Cans",
        priority = 100,
        blocking = true,
        register = true
)
public class WateringCanRefillTask extends TitheTask {
    private static int[] intTable;
    private static String[] stringTable;
    private boolean needsRefill;
    private final SquireBradaLor squireFarm;

    @Inject
    protected WateringCanRefillTask(final SquireBradaLor squireFarm, final BradaLorController controller) {
        super(controller);
        this.needsRefill = (WateringCanRefillTask.intTable[0] != 0);
        this.squireFarm = squireFarm;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage chatMessage) {
        if (chatMessage.getMessage().contains(WateringCanRefillTask.stringTable[WateringCanRefillTask.intTable[0]])) {
            this.needsRefill = (WateringCanRefillTask.intTable[0] != 0);
            this.squireFarm.setCharges(WateringCanRefillTask.intTable[6]);
        }
    }

    @Subscribe
    public void onAnimationChanged(final AnimationChanged event) {
        if (isNotSame(event.getActor(), Players.getLocal())) {
            return;
        }
        if (isEqual(event.getActor().getAnimation(), WateringCanRefillTask.intTable[5])) {
            this.needsRefill = (WateringCanRefillTask.intTable[0] != 0);
            this.squireFarm.setCharges(WateringCanRefillTask.intTable[6]);
        }
    }

    public boolean run() {
        if (isLessThan(this.farm.countEmptyPatches(), this.farm.getRotationLength())) {
            this.needsRefill = (WateringCanRefillTask.intTable[1] != 0);
            return WateringCanRefillTask.intTable[1] != 0;
        }
        if (Inventory.contains(WateringCanRefillTask.intTable[2]) && this.needsRefill) {
            return WateringCanRefillTask.intTable[1] != 0;
        }
        if (!Inventory.contains(WateringCanRefillTask.intTable[3]) && !Inventory.contains(WateringCanRefillTask.intTable[2])) {
            return WateringCanRefillTask.intTable[1] != 0;
        }
        final SpellBook.Lunar lunar = SpellBook.Lunar.HUMIDIFY;
        if (Magic.canCast(lunar)) {
            Magic.cast(lunar, WateringCanRefillTask.intTable[0], WateringCanRefillTask.intTable[0] != 0);
            this.needsRefill = (WateringCanRefillTask.intTable[0] != 0);
            return WateringCanRefillTask.intTable[0] != 0;
        }
        final TileObject waterSource = TileObjects.getNearest(WateringCanRefillTask.stringTable[WateringCanRefillTask.intTable[1]]);
        if (isNull(waterSource)) {
            return WateringCanRefillTask.intTable[1] != 0;
        }
        Inventory.getFirst(WateringCanRefillTask.intTable[3], WateringCanRefillTask.intTable[2]).useOn(waterSource);
        return WateringCanRefillTask.intTable[0] != 0;
    }

    // Encoded integer constants used by this task.
    private static void initIntTable() {
        (intTable = new int[7])[0] = " ".length();
        WateringCanRefillTask.intTable[1] = (0xf ^ 0x12) & ~(0x60 ^ 0x7d);
        WateringCanRefillTask.intTable[2] = -(~0x7c3c & 0x7fff) & (~0x4010 & 0x77fb);
        WateringCanRefillTask.intTable[3] = -(~0x1434 & 0x7f3d) & (~0x24 & 0x7fff);
        WateringCanRefillTask.intTable[4] = "  ".length();
        WateringCanRefillTask.intTable[5] = -(~0x302b & 0x78eb) & (~0x2400 & 0x6fff);
        WateringCanRefillTask.intTable[6] = -(~0x115c & 0x155d) & (~0x5805 & 0x5fed);
    }

    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }

    private static boolean isNotSame(final Object first, final Object second) {
        return first != second;
    }

    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    // Decrypts a Base64 payload with a key derived from the digest of the password.
    private static String decryptWithDigestKey(final String encoded, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(WateringCanRefillTask.intTable[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    // Decodes the string constants used by this task.
    private static void initStringTable() {
        (stringTable = new String[WateringCanRefillTask.intTable[4]])[WateringCanRefillTask.intTable[1]] = decryptWithDigestKey("", "");
        WateringCanRefillTask.stringTable[WateringCanRefillTask.intTable[0]] = decryptXor("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decryptXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = WateringCanRefillTask.intTable[1];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = WateringCanRefillTask.intTable[1];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (-" ".length() >= "  ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    static {
        initIntTable();
        initStringTable();
    }
}
