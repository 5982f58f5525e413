package bradalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Walking towards the next patch",
        priority = 50,
        blocking = true
)
public class WalkToPatchTask extends TitheTask {
    private static String[] stringTable;
    private static int[] intTable;
    private final Client client;

    @Inject
    protected WalkToPatchTask(final BradaLorController controller, final Client client) {
        super(controller);
        this.client = client;
    }

    public boolean run() {
        final TileObject nextPatch = this.farm.findNearest(patch -> WalkToPatchTask.intTable[1] != 0);
        if (isNull(nextPatch)) {
            return WalkToPatchTask.intTable[0] != 0;
        }
        if (!(nextPatch instanceof GameObject)) {
            return WalkToPatchTask.intTable[0] != 0;
        }
        final GameObject currentPatch = (GameObject)nextPatch;
        final Player lp = Players.getLocal();
        if (currentPatch.getWorldArea().isInMeleeDistance(lp.getWorldArea())) {
            return WalkToPatchTask.intTable[0] != 0;
        }
        if (Inventory.contains(WalkToPatchTask.intTable[2])) {
            Inventory.getFirst(WalkToPatchTask.intTable[2]).interact(WalkToPatchTask.stringTable[WalkToPatchTask.intTable[0]]);
            return WalkToPatchTask.intTable[1] != 0;
        }
        if (Inventory.contains(item -> item.getName().toLowerCase().contains(WalkToPatchTask.stringTable[WalkToPatchTask.intTable[4]]))) {
            Inventory.getFirst(item -> item.getName().toLowerCase().contains(WalkToPatchTask.stringTable[WalkToPatchTask.intTable[3]])).interact(WalkToPatchTask.stringTable[WalkToPatchTask.intTable[1]]);
            return WalkToPatchTask.intTable[1] != 0;
        }
        if (!Movement.isRunEnabled()) {
            Movement.toggleRun();
        }
        if (Movement.isWalking()) {
            final WorldPoint destination = Movement.getDestination();
            if (isNotNull(destination) && currentPatch.getWorldArea().isInMeleeDistance(destination) && isLessOrEqual(destination.distanceToPath(this.client, lp.getWorldLocation()), WalkToPatchTask.intTable[1])) {
                return WalkToPatchTask.intTable[0] != 0;
            }
        }
        final GameObject nextNextPatch = (GameObject)this.farm.findNearestInRotation(patch -> WalkToPatchTask.intTable[1] != 0, WalkToPatchTask.intTable[3]);
        final GameObject nextNextNextPatch = (GameObject)this.farm.findNearestInRotation(patch -> WalkToPatchTask.intTable[1] != 0, WalkToPatchTask.intTable[4]);
        if (isNotNull(nextNextPatch) && !isNull(nextNextNextPatch)) {
            final WorldPoint nextDestination = currentPatch.getWorldArea().toWorldPointList().stream().flatMap(entry -> {
                Stream<WorldPoint> worldPointStream;
                if (isSame(this.farm.getCurrentPlot(), PatchId.PATCH_13_SOUTH)) {
                    worldPointStream = Stream.of(entry.dy(WalkToPatchTask.intTable[1]));
                    "".length();
                    if (" ".length() <= 0) {
                        return null;
                    }
                }
                else {
                    worldPointStream = Stream.of(entry.dx(WalkToPatchTask.intTable[5]), entry.dx(WalkToPatchTask.intTable[1]));
                }
                return worldPointStream;
            }).filter(worldPoint -> {
                int matches;
                if (!currentPatch.getWorldArea().contains(worldPoint) && !nextNextPatch.getWorldArea().contains(worldPoint) && !nextNextNextPatch.getWorldArea().contains(worldPoint)) {
                    matches = WalkToPatchTask.intTable[1];
                    "".length();
                    if ((0x2B ^ 0x2E) <= 0) {
                        return ((100 + 94 - 46 + 11 ^ 71 + 83 - 56 + 37 ^ -((0xBF ^ 0x8A ^ (0x44 ^ 0x39)) & (0xCB ^ 0x96 ^ (0x9D ^ 0xA6) ^ -" ".length()))) & " ".length()) != 0x0;
                    }
                }
                else {
                    matches = WalkToPatchTask.intTable[0];
                }
                return (matches & " ".length()) != 0x0;
            }).filter(worldPoint -> currentPatch.getWorldArea().isInMeleeDistance(worldPoint)).min(Comparator.comparingDouble((WorldPoint wp) -> wp.distanceToPath(this.client, nextNextPatch.getWorldArea().getCenter())).thenComparing(wp -> wp.distanceTo2DHypotenuse(nextNextNextPatch.getWorldArea().getCenter()))).orElse(null);
            if (isNull(nextDestination)) {
                return WalkToPatchTask.intTable[0] != 0;
            }
            Movement.setDestination(nextDestination);
            return WalkToPatchTask.intTable[1] != 0;
        }
        else {
            return WalkToPatchTask.intTable[0] != 0;
        }
    }

    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isLessOrEqual(final int left, final int right) {
        return left <= right;
    }

    // Decrypts a Base64 payload with a key derived from the digest of the password.
    private static String decryptWithDigestKey(final String encoded, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(WalkToPatchTask.intTable[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // DES-decrypts a Base64 payload, keyed with the first bytes of the password digest.
    private static String decryptDes(final String encoded, final String password) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), WalkToPatchTask.intTable[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(WalkToPatchTask.intTable[3], key);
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

    // Encoded integer constants used by this task.
    private static void initIntTable() {
        (intTable = new int[8])[0] = (0x26 ^ 0x46 ^ (0x6f ^ 0x48)) & (0x7c ^ 7 ^ (0x1c ^ 0x20) ^ -" ".length());
        WalkToPatchTask.intTable[1] = " ".length();
        WalkToPatchTask.intTable[2] = -(7 + 29 - -17 + 78) & (~0x4800 & 0x7cee);
        WalkToPatchTask.intTable[3] = "  ".length();
        WalkToPatchTask.intTable[4] = "   ".length();
        WalkToPatchTask.intTable[5] = -" ".length();
        WalkToPatchTask.intTable[6] = 0x8d ^ 0x89;
        WalkToPatchTask.intTable[7] = 0xb5 ^ 0xbd;
    }

    // Decodes the string constants used by this task.
    private static void initStringTable() {
        (stringTable = new String[WalkToPatchTask.intTable[6]])[WalkToPatchTask.intTable[0]] = decryptDes("", "");
        WalkToPatchTask.stringTable[WalkToPatchTask.intTable[1]] = decryptDes("", "");
        WalkToPatchTask.stringTable[WalkToPatchTask.intTable[3]] = decryptWithDigestKey("", "");
        WalkToPatchTask.stringTable[WalkToPatchTask.intTable[4]] = decryptDes("", "");
    }

    static {
        initIntTable();
        initStringTable();
    }
}
